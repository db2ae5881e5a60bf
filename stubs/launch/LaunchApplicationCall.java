// Stand-in for Play services' call that launches a receiver application.
package launch;

public final class LaunchApplicationCall {
    public final cast.CastClientImpl client;
    public final String applicationId;
    public final b2.f_2 options;

    public LaunchApplicationCall(cast.CastClientImpl client, String applicationId, b2.f_2 options) {
        this.client = client;
        this.applicationId = applicationId;
        this.options = options;
    }
}
