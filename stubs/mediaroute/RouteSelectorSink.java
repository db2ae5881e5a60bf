// Stand-in for a Play services Cast internal: what a route selector is handed to, on the main
// thread, to select routes with.
package mediaroute;

import androidx.mediarouter.media.MediaRouteSelector;

public interface RouteSelectorSink {
    void applySelector(MediaRouteSelector selector);
}
