/*
 * Implements all nine SessionCallbacks methods. Ended, start-failed and resume-failed sessions are
 * logged with their error code, started sessions with their id and resumed sessions without
 * details, all at debug level. Starting, ending, suspended and rejoined are left empty. It holds
 * no state, so one instance can be registered for any number of sessions.
 */
package listener;

import android.util.Log;

import cast.framework.SessionCallbacks;
import session.CastSession;

/**
 * Session listener registered by MainActivity. The screens read the current session from the
 * session manager when they cast, so the events are only logged.
 */
public final class CastInitListener implements SessionCallbacks<CastSession> {
    /**
     * Log tag for the Log.d calls below, which is what a logcat filter matches.
     */
    private static final String TAG = "CastInitListener";

    @Override
    public void onSessionEnded(CastSession session, int error) {
        // The error is appended as a raw int, so it has to be looked up in the Cast status codes.
        Log.d(TAG, "session ended: " + error);
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        Log.d(TAG, "session resume failed: " + error);
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        Log.d(TAG, "session resumed");
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        Log.d(TAG, "session start failed: " + error);
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        // Logs the session id passed in, which is the only detail kept from a start.
        Log.d(TAG, "session started: " + sessionId);
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    /**
     * Suspension and rejoining are not logged, so a dropped and rejoined session leaves no trace
     * here.
     */
    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }

    @Override
    public void onSessionRejoined(CastSession session, String sessionId) {
    }
}
