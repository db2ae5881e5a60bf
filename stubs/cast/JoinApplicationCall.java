// Stand-in for Play services' call that joins a running receiver application.
package cast;

public final class JoinApplicationCall {
    public final CastClientImpl client;
    public final String applicationId;
    public final String sessionId;

    public JoinApplicationCall(CastClientImpl client, String applicationId, String sessionId) {
        this.client = client;
        this.applicationId = applicationId;
        this.sessionId = sessionId;
    }
}
