// Stand-in for Jetty's DirectNIOBuffer (obfuscated name): a buffer over a direct ByteBuffer.
package l9;

import java.nio.ByteBuffer;

import cache.keys.e_2;

public class c_2 implements e_2 {
    private final ByteBuffer buffer;

    public c_2(int size) {
        buffer = ByteBuffer.allocateDirect(size);
    }

    @Override
    public int capacity() {
        return buffer.capacity();
    }
}
