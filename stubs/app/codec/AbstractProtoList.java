// Stand-in for protobuf-lite's package-private AbstractProtobufList: a list that can be frozen.
package app.codec;

import java.util.AbstractList;

public abstract class AbstractProtoList<E> extends AbstractList<E> implements ProtoList<E> {
    public boolean isMutable = true;

    public void ensureMutable() {
        if (!isMutable) throw new UnsupportedOperationException();
    }
}
