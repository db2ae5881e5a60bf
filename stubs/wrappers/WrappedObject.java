// Stand-in for Play services' ObjectWrapper under another name: dynamic.ObjectWrapperImpl.
package wrappers;

public class WrappedObject<T> extends dynamic.ObjectWrapperImpl<T> {
    public WrappedObject(T wrapped) {
        super(wrapped);
    }
}
