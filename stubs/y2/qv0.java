// Stand-in for a Google Mobile Ads internal (obfuscated y2.qv0): wraps an AdListener.
package y2;

public class qv0 {
    public final j1.b_2 listener;

    public qv0(j1.b_2 listener) {
        this.listener = listener;
    }
}
