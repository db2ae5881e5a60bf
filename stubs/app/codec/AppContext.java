// Stand-in for the measurement SDK's settings supplier holder (not the app's
// app.dispatch.AppContext): supplies the settings store over the current flag snapshot.
package app.codec;

public final class AppContext {
    public static data.ValueSupplier supplier = () -> new SettingsStore((SettingsSnapshot) SingletonSupplier.INSTANCE.get());

    private AppContext() {
    }
}
