/*
 * Provides one shared instance of a class that adds nothing to callbacks.Callbacks.
 */
package cast.framework;

public final class NoOpCallbacks implements callbacks.Callbacks {
	public static final callbacks.Callbacks INSTANCE = new NoOpCallbacks();
}
