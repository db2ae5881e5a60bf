/*
 * Pairs callbacks with the session class they accept; the inherited dispatch casts itself to this
 * class to filter and deliver session events.
 */
package cast.framework;

import androidx.annotation.NonNull;

public final class SessionManagerListenerAdapter<T extends Session> extends SessionManagerListenerStub {

	public final SessionCallbacks<T> listener;
	public final Class<T> listenerType;

	public SessionManagerListenerAdapter(@NonNull SessionCallbacks<T> sessionCallbacks, @NonNull Class<T> clazz) {
		this.listener = sessionCallbacks;
		this.listenerType = clazz;
	}
}
