// Stand-in for a Google Mobile Ads internal: a named flag with a default value.
package adsdk;

public class Flag<T> {
    public final String name;
    public final T defaultValue;

    public Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return AdsConfig.instance.flags.read(this);
    }
}
