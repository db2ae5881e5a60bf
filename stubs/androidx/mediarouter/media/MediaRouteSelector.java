// Stand-in for androidx.mediarouter's MediaRouteSelector (not served by the registries the build
// uses): the control categories a route must support.
package androidx.mediarouter.media;

import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    private final List<String> controlCategories;

    public MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = Collections.unmodifiableList(controlCategories);
    }

    public List<String> getControlCategories() {
        return controlCategories;
    }
}
