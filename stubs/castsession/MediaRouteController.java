// Stand-in for a Play services Cast internal: the binder callback that hands device status to its
// session.
package castsession;

public class MediaRouteController {
    public final MediaRouteSession session;

    public MediaRouteController(MediaRouteSession session) {
        this.session = session;
    }
}
