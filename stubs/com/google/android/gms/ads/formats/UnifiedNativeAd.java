// Stand-in for Google Mobile Ads' UnifiedNativeAd, with its OnUnifiedNativeAdLoadedListener.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    public abstract String getBody();

    public abstract String getHeadline();
}
