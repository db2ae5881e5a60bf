// Stand-in for Google Mobile Ads' (pre-20) InterstitialAd. Loads nothing; every load reports no
// fill.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(NoFill.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing, whereas the SDK's show displays a loaded ad.
     */
    public void show() {
    }
}
