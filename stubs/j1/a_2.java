// Stand-in for Google Mobile Ads' AdError (obfuscated j1.a): a code and a message.
package j1;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
