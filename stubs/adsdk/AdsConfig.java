// Stand-in for a Google Mobile Ads internal: flag values; with no server config each flag reads as
// its default.
package adsdk;

public class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    public static class Flags {
        public <T> T read(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
