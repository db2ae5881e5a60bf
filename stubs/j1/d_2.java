// Stand-in for Google Mobile Ads' AdRequest (obfuscated j1.d), with its Builder (a_2, build = a()).
package j1;

public class d_2 {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
