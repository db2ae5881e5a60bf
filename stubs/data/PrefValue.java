// Stand-in for one of the measurement SDK's stored preferences, kept in memory.
package data;

public class PrefValue<T> {
    private T value;

    public PrefValue(T initial) {
        this.value = initial;
    }

    public synchronized T get() {
        return value;
    }

    public synchronized void set(T value) {
        this.value = value;
    }
}
