// Stand-in for a Google Mobile Ads internal: flag values; with no server config each flag reads as
// its default (also reached as adsengine.ConfigRoots and
// ads.AdSdkRegistry).
package adsdk;

public class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public static final AdsConfig INSTANCE = instance;

    public final Flags flags = new Flags();
    public final Flags flagValues = flags;

    public static class Flags {
        public <T> T read(Flag<T> flag) {
            return flag.defaultValue;
        }

        public <T> T a(Flag<T> flag) {
            return read(flag);
        }

        public <T> T get(Flag<T> flag) {
            return read(flag);
        }
    }
}
