// Stand-in for Play services' CastButtonFactory: the cast menu items and route
// buttons it keeps up to date.
package com.google.android.gms.cast.framework;

import android.view.MenuItem;

import androidx.mediarouter.app.MediaRouteButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CastButtonFactory {
    public static final List<WeakReference<MenuItem>> a = new ArrayList<>();
    public static final List<WeakReference<MediaRouteButton>> b = new ArrayList<>();

    private CastButtonFactory() {}
}
