// Stand-in for the measurement SDK's flag snapshot.
package app.codec;

public class SettingsSnapshot {
}
