// Stand-in for protobuf-lite's Utf8.incompleteStateFor: the state of a UTF-8 sequence cut off at
// limit, or -1 when the bytes already read are malformed.
package app.codec;

public final class Utf8Util {
    private Utf8Util() {
    }

    public static int incompleteState(byte[] bytes, int index, int limit) {
        int b1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return b1 > -12 ? -1 : b1;
            case 1: {
                int b2 = bytes[index];
                return b1 > -12 || b2 > -65 ? -1 : b1 ^ (b2 << 8);
            }
            case 2: {
                int b2 = bytes[index];
                int b3 = bytes[index + 1];
                return b1 > -12 || b2 > -65 || b3 > -65 ? -1 : b1 ^ (b2 << 8) ^ (b3 << 16);
            }
            default:
                throw new AssertionError();
        }
    }
}
