// Stand-in for androidx.mediarouter's MediaRouteSelector (not served by the registries the build
// uses): the control category that a route must support.
package androidx.mediarouter.media;

public final class MediaRouteSelector {
    public final String controlCategory;

    public MediaRouteSelector(String controlCategory) {
        this.controlCategory = controlCategory;
    }
}
