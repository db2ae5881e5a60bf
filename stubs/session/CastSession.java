// Stand-in for Play services' CastSession: a session with a Cast receiver and its media channel.
package session;

import cast.framework.Session;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient;

    public CastSession(String sessionId, RemoteMediaClient remoteMediaClient) {
        super(sessionId);
        this.remoteMediaClient = remoteMediaClient;
    }

    /** The session's media channel. */
    public RemoteMediaClient k() {
        return remoteMediaClient;
    }
}
