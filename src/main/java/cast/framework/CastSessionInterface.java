/*
 * Binder interface for a cast session whose getters return a connection flag, extras, a
 * SessionController and a SubtitlePreferences; its abstract stub passes a null descriptor to
 * BinderStub.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IInterface;

public interface CastSessionInterface extends IInterface {

	boolean isConnected();

	SubtitlePreferences getSessionManager();

	Bundle getExtras();

	SessionController getSessionController();

	public static abstract class CastSessionStub extends binder.BinderStub implements CastSessionInterface {

		public static final int DEFAULT_VERSION = 0;

		protected CastSessionStub() {
			super(null);
		}
	}
}
