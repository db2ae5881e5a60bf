// Stand-in for Play services' ISessionController, the controller of a session.
package cast.framework;

public interface SessionController {
}
