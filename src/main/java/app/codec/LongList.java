/*
 * Marker type for a ProtoList whose elements are Long values.
 */
package app.codec;

public interface LongList extends ProtoList<Long> {
}
