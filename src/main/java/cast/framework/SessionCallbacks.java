/*
 * Lifecycle callbacks for sessions of type T; SessionManagerListenerStub calls them with the
 * unwrapped session plus any int, string or boolean it read.
 */
package cast.framework;

public interface SessionCallbacks<T extends Session> {

	void onSessionEnded(T t, int i);

	void onSessionEnding(T t);

	void onSessionResumeFailed(T t, int i);

	void onSessionResumed(T t, boolean z);

	void onSessionStartFailed(T t, int i);

	void onSessionStarted(T t, String str);

	void onSessionStarting(T t);

	void onSessionSuspended(T t, int i);

	void onSessionRejoined(T t, String str);
}
