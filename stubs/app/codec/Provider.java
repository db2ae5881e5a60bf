// Stand-in for the measurement SDK's Supplier.
package app.codec;

public interface Provider<T> {
    T get();
}
