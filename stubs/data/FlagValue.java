// Stand-in for a measurement SDK internal: a consent flag that is unknown until read.
package data;

public class FlagValue {
    public final AnalyticsCore owner;
    public Boolean value;

    public FlagValue(AnalyticsCore owner) {
        this.owner = owner;
    }

    public boolean isReady() {
        return value != null;
    }

    public boolean isSet() {
        return Boolean.TRUE.equals(value);
    }
}
