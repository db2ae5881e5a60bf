// Stand-in for a Google Mobile Ads internal (obfuscated y2.ow0): the static holder j whose b is the
// ad client.
package y2;

public class ow0 {
    public static final ow0 j = new ow0();

    public final uc0 b = new uc0();
}
