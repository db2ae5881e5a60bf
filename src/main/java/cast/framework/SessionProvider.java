/*
 * Base for providers that create sessions for one application id; the constructor rejects a null
 * context or an empty id, and LocalSessionProvider exposes the provider to binder callers.
 */
package cast.framework;

import android.content.Context;

import java.util.Objects;

public abstract class SessionProvider {

	public final LocalSessionProvider localProvider;
	public final Context appContext;
	public final String applicationId;

	public SessionProvider(Context context, String str) {
		this.localProvider = new LocalSessionProvider();
		Objects.requireNonNull(context, "null reference");
		// Keeps the application context rather than the one passed in, so the provider does not
		// hold on to a shorter-lived context.
		this.appContext = context.getApplicationContext();
		com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
		this.applicationId = str;
	}

	public abstract Session createSession(String str);

	public abstract boolean isCastEnabled();

	public final class LocalSessionProvider extends SessionProviderStub {
		// Enclosing provider, read by the binder stub
		final SessionProvider provider = SessionProvider.this;
	}
}
