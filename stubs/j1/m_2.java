// Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated j1.m): a dismissed,
// b(AdError) failed to show, c shown.
package j1;

public abstract class m_2 {
    public m_2(int unused) {
    }

    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
