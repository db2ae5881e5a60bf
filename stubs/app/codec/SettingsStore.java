// Stand-in for the measurement SDK's settings holder.
package app.codec;

public class SettingsStore {
    private final SettingsSnapshot settings;

    public SettingsStore(SettingsSnapshot settings) {
        this.settings = settings;
    }

    public SettingsSnapshot getSettings() {
        return settings;
    }
}
