// Stand-in for Play services' CastContext; the class is cast.framework.CastConnection.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;

import cast.framework.CastConnection;
import session.CastSessionManager;

public abstract class CastContext {
    public static CastContext getSharedInstance(Context context) {
        return CastConnection.getInstance(context);
    }

    public abstract MediaRouteSelector getMergedSelector();

    public abstract CastSessionManager getSessionManager();

    /** The cast state: 1 no devices available, 2 not connected, 3 connecting, 4 connected. */
    public abstract int connectionState();
}
