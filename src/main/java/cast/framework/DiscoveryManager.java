/*
 * Holds a SessionController and a shared logger tagged DiscoveryManager, with no behavior of its
 * own.
 */
package cast.framework;

public final class DiscoveryManager {

	public static final logging.Logger LOGGER = new logging.Logger("DiscoveryManager");

	public final SessionController connectionController;

	public DiscoveryManager(SessionController sessionController) {
		this.connectionController = sessionController;
	}
}
