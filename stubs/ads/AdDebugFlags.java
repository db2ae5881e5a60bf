// Stand-in for a Google Mobile Ads internal: the flag that turns on ad debug logging, read like
// the SDK's other flags (its default, with no server config).
package ads;

import java.util.function.Supplier;

import adsdk.AdsConfig;
import adsdk.Flag;

public final class AdDebugFlags {
    public static final Flag<Boolean> DEBUG_LOGGING = new Flag<>("gads:debug_logging_feature:enable", true);
    public static final Supplier<Boolean> flag = () -> AdsConfig.instance.flags.read(DEBUG_LOGGING);

    private AdDebugFlags() {
    }
}
