// Stand-in for the measurement SDK's Suppliers.ofInstance-style wrapper: a supplier that asks the
// given one.
package app.codec;

public final class Providers {
    private Providers() {
    }

    public static <T> Provider<T> wrap(Provider<T> provider) {
        return provider::get;
    }
}
