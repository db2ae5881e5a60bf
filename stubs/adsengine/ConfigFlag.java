// Stand-in for a Google Mobile Ads flag under another name: adsdk.Flag.
package adsengine;

public class ConfigFlag<T> extends adsdk.Flag<T> {
    public ConfigFlag(String name, T defaultValue) {
        super(name, defaultValue);
    }
}
