// Stand-in for the measurement SDK's snapshot factory: makes a new snapshot.
package app.codec;

public class SettingsFactory implements Provider<SettingsSnapshot> {
    @Override
    public SettingsSnapshot get() {
        return new SettingsSnapshot();
    }
}
