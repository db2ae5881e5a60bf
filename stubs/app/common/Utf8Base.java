// Stand-in for protobuf-lite's Utf8.Processor: UTF-8 validation, encoding and decoding.
package app.common;

import com.google.android.gms.internal.measurement.zzft;

/**
 * Unlike protobuf's Processor, this has no isValidUtf8 helpers built on partialIsValidUtf8.
 */
public abstract class Utf8Base {
    public final int kind;

    protected Utf8Base(int kind) {
        this.kind = kind;
    }

    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);

    public abstract int encode(CharSequence sequence, byte[] bytes, int offset, int length);

    public abstract String decode(byte[] bytes, int index, int size) throws zzft;
}
