// Stand-in for a Play services Cast internal: the legacy Cast client's receiver state; the same
// state and update rules as castdevice.RouteController.
package castsession;

public class MediaRouteSession extends castdevice.RouteController {
}
