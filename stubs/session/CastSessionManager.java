// Stand-in for Play services' SessionManager: a session exists once the route button's pretend
// Chromecast is connected with startSession, until it ends.
package session;

import cast.framework.CastConnection;
import cast.framework.Session;
import cast.framework.SessionCallbacks;

import java.util.ArrayList;
import java.util.List;

public class CastSessionManager {
    private final CastConnection castConnection;
    private final List<SessionCallbacks<? extends Session>> listeners = new ArrayList<>();
    private final List<Class<? extends Session>> listenerTypes = new ArrayList<>();
    private CastSession current;

    public CastSessionManager(CastConnection castConnection) {
        this.castConnection = castConnection;
    }

    /** The current Cast session, or null. */
    public CastSession c() {
        return current;
    }

    /** The current session, or null. */
    public CastSession d() {
        return current;
    }

    public <T extends Session> void addListener(SessionCallbacks<T> listener, Class<T> type) {
        listeners.add(listener);
        listenerTypes.add(type);
    }

    public void startSession(CastSession session) {
        current = session;
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(session)) {
                deliver(listeners.get(i), session, true);
            }
        }
        castConnection.notifyStateChanged();
    }

    /**
     * stopCasting is ignored here, while in Play services it decides whether the receiver app is
     * stopped as well.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession ended = current;
        current = null;
        if (ended == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(ended)) {
                deliver(listeners.get(i), ended, false);
            }
        }
        castConnection.notifyStateChanged();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Session> void deliver(SessionCallbacks<T> listener, Session session, boolean started) {
        if (started) {
            listener.onSessionStarted((T) session, session.getSessionId());
        } else {
            // The error code is always 0 here, and unlike Play services no onSessionEnding call
            // comes first.
            listener.onSessionEnded((T) session, 0);
        }
    }
}
