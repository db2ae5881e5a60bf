// Stand-in for Play services' call that leaves (stops) a receiver application.
package leave;

public final class LeaveApplicationCall {
    public final cast.CastClientImpl client;
    public final String sessionId;

    public LeaveApplicationCall(cast.CastClientImpl client, String sessionId) {
        this.client = client;
        this.sessionId = sessionId;
    }
}
