// Stand-in for Jetty's ByteArrayBuffer (obfuscated name): a buffer over a byte array.
package cache.keys;

public class k_2 implements e_2 {
    protected final byte[] bytes;

    public k_2(int size) {
        bytes = new byte[size];
    }

    @Override
    public int capacity() {
        return bytes.length;
    }
}
