// Stand-in for the measurement SDK's value supplier.
package data;

public interface ValueSupplier {
    Object load();
}
