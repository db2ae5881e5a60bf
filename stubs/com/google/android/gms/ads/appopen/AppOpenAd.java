// Stand-in for Google Mobile Ads' AppOpenAd. Loads nothing: the load callback's
// onAppOpenAdFailedToLoad gets no fill.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.NoFill;

public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }

        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        }
    }

    /**
     * Context, ad unit id, request and orientation are ignored; the SDK uses them to fetch a
     * matching ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        NoFill.report(() -> callback.onAppOpenAdFailedToLoad(new LoadAdError(NoFill.ERROR_CODE_NO_FILL, "No fill.")));
    }

    public abstract void show(Activity activity, FullScreenContentCallback callback);
}
