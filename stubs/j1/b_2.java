// Stand-in for Google Mobile Ads' AdListener (obfuscated j1.b): c closed, d(int) failed to load,
// g left the app, h loaded, i opened.
package j1;

public abstract class b_2 {
    public void c() {
    }

    public void d(int errorCode) {
    }

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }
}
