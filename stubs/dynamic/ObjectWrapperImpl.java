// Stand-in for Play services' ObjectWrapper: wraps an object of this process in a binder.
package dynamic;

public class ObjectWrapperImpl<T> extends ObjectWrapper.Stub {
    private final T wrapped;

    public ObjectWrapperImpl(T wrapped) {
        this.wrapped = wrapped;
    }

    /** The wrapped object; only wrappers from this process can be unwrapped. */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper == null) return null;
        if (wrapper instanceof ObjectWrapperImpl) return ((ObjectWrapperImpl<?>) wrapper).wrapped;
        throw new IllegalArgumentException("Could not unwrap a remote object");
    }
}
