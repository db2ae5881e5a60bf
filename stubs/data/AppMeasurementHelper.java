// Stand-in for the measurement SDK's public entry object over its core.
package data;

public class AppMeasurementHelper {
    public final AnalyticsCore core;

    public AppMeasurementHelper(AnalyticsCore core) {
        this.core = core;
    }
}
