// Stand-in for Google Mobile Ads' LoadAdError (obfuscated j1.o).
package j1;

public class o_2 extends a_2 {
    public o_2(int code, String message) {
        super(code, message);
    }
}
