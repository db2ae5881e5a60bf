// Stand-in for Play services' Session: a session with a receiver, with its binder stub and
// the hooks that the framework calls; the base session does nothing in them.
package cast.framework;

import android.os.Bundle;

public abstract class Session {
    private final String sessionId;
    private final long creationTime = System.currentTimeMillis();

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getCreationTime() {
        return creationTime;
    }

    /** This session, wrapped to travel over a binder. */
    public dynamic.ObjectWrapper getWrapped() {
        return new dynamic.ObjectWrapperImpl<>(this);
    }

    protected void onRestoreSessionState(Bundle bundle) {
    }

    protected void onSaveSessionState(Bundle bundle) {
    }

    protected void onUpdateRequest(Bundle bundle) {
    }

    protected void onUpdateState(Bundle bundle) {
    }

    protected void handlePushEvent(boolean z) {
    }

    public static final class SessionStub extends SessionProxy {
        public final Session session;

        public SessionStub(Session session) {
            this.session = session;
        }
    }
}
