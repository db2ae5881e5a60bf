// Stand-in for a Google Mobile Ads internal (obfuscated y2.l4): wraps the native ad loaded listener.
package y2;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class l4_2 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public l4_2(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
