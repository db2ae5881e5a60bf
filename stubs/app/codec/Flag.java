// Stand-in for the measurement SDK's phenotype flag: its value, here always the default since no
// flag server is present.
package app.codec;

public class Flag<T> {
    public final String name;
    private final T defaultValue;

    Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }
}
