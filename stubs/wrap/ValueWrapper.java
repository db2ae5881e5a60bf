// Stand-in for Play services' ObjectWrapper.wrap: holds a value to hand across the SDK boundary.
package wrap;

public class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
