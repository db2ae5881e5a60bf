// Stand-in for the measurement SDK's flag-group interface: whether a feature is on.
package app.codec;

public interface ExperimentSwitch {
    boolean isEnabled();
}
