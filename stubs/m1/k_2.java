// Stand-in for Google Mobile Ads' UnifiedNativeAd (obfuscated m1.k): b() headline, a() body;
// a_2 is its OnUnifiedNativeAdLoadedListener.
package m1;

public abstract class k_2 {
    public interface a_2 {
        void b(k_2 nativeAd);
    }

    public abstract String a();

    public abstract String b();
}
