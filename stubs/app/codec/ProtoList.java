// Stand-in for protobuf-lite's package-private ProtobufList: a list that copies itself with a new
// capacity.
package app.codec;

import java.util.List;

public interface ProtoList<E> extends List<E> {
    ProtoList<E> copyWithCapacity(int capacity);
}
