// Stand-in for the measurement SDK's start-up configuration.
package data;

public class ServiceConfig {
    public final long appVersion;

    public ServiceConfig(long appVersion) {
        this.appVersion = appVersion;
    }
}
