// Stand-in for Play services' ISessionManager interface (the session manager's binder).
package cast.framework;

import android.os.IInterface;

public interface SubtitlePreferences extends IInterface {
    dynamic.ObjectWrapper getWrappedContext();

    int getVersion();

    void setSuspended(boolean suspended, boolean isSuspended);

    void addCastStateListener(CastStateListener castStateListener);

    void addSessionManagerListener(SessionManagerListener sessionManagerListener);

    void removeSessionManagerListener(SessionManagerListener sessionManagerListener);

    dynamic.ObjectWrapper getWrappedSessionManager();
}
