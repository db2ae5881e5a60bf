// Stand-in for Jetty's IndirectNIOBuffer (obfuscated name): a heap buffer.
package l9;

import cache.keys.k_2;

public class d_2 extends k_2 {
    public d_2(int size) {
        super(size);
    }
}
