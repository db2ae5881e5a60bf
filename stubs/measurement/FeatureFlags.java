// Stand-in for a Play services measurement internal: its feature flag names.
package measurement;

public class FeatureFlags {
    public static final String APP_BACKGROUND_FLAG = "measurement.app_background_flag";
}
