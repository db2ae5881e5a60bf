// Stand-in for Play services' CastContext under its obfuscated name; the class is
// cast.framework.CastConnection.
package c2;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;

import cast.framework.CastConnection;
import session.CastSessionManager;

public abstract class b_2 {
    /** The shared instance. */
    public static b_2 g(Context context) {
        return CastConnection.getInstance(context);
    }

    /** The merged route selector. */
    public abstract MediaRouteSelector d();

    /** The session manager. */
    public abstract CastSessionManager e();

    /** The cast state: 1 no devices available, 2 not connected, 3 connecting, 4 connected. */
    public abstract int connectionState();
}
