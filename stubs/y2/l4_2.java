// Stand-in for a Google Mobile Ads internal (obfuscated y2.l4): wraps the native ad loaded listener.
package y2;

public class l4_2 {
    public final m1.k_2.a_2 listener;

    public l4_2(m1.k_2.a_2 listener) {
        this.listener = listener;
    }
}
