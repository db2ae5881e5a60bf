// Stand-in for Play services' call that launches a receiver application.
package launch;

public final class LaunchApplicationCall {
    public final cast.CastClientImpl client;
    public final String applicationId;
    public final com.google.android.gms.cast.LaunchOptions options;

    public LaunchApplicationCall(cast.CastClientImpl client, String applicationId, com.google.android.gms.cast.LaunchOptions options) {
        this.client = client;
        this.applicationId = applicationId;
        this.options = options;
    }
}
