/*
 * Loads one Facebook Audience Network native ad for the home screen and tracks whether it is
 * ready. loadNativeAd settles the placement id, replaces nativeAd with a new instance and
 * listener, starts the load and logs the attempt. The listener sets loaded on success and, on
 * failure, logs and calls show on InterstitialAdShower's singleton.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads2.InterstitialAdShower;
import app.analytics.Analytics;

public class FbBannerAdManager {

    public static FbBannerAdManager instance;

    /**
     * Once non-empty it is kept for all later calls, so pid counts only while this is still empty.
     */
    public String placementId = "";

    /**
     * Creates the instance on first use without locking.
     */
    public static FbBannerAdManager getInstance() {
        if (instance == null)
            instance = new FbBannerAdManager();
        return instance;
    }

    public NativeAd nativeAd;

    public boolean loaded = false;

    public Context context;


    /**
     * Example: a first call with pid "" uses the fixed default id, a first call with pid "abc"
     * uses "abc", and any later call keeps whichever was chosen, ignoring its pid.
     */
    public void loadNativeAd(final Context context, String pid) {

        Log.e("FaceBookNativeAdForHome", "facebook Native ads manager init");

        // Stored so the listener's analytics calls, which run later, use this call's context.
        this.context = context;

        if (placementId.equals("")) {
            placementId = "YOUR_FB_HOME_NATIVE_PLACEMENT_ID";
            if (pid != null && pid.equals("") == false) {
                placementId = pid;
            }
        } else {
            placementId = this.placementId;
        }

        // Each call replaces nativeAd and its listener, and clears loaded until the new ad
        // finishes loading.
        loaded = false;
        nativeAd = new NativeAd(context, placementId);

        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("FaceBookNativeAdForHome",
                        "facebook 首页原生广告加载失败" + adError.getErrorMessage());
                // FbBannerAdManager.this.context reads the field, which a later loadNativeAd call
                // may have replaced, not the captured parameter.
                Analytics.getInstance(FbBannerAdManager.this.context).logEvent("AD_BANNER_LOAD_FAIL", "首页原生广告加载失败");
                InterstitialAdShower.getInstance().show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.e("FaceBookNativeAdForHome", "facebook 首页原生广告加载成功");
                // Readiness is set only here and cleared only when loadNativeAd starts another
                // load.
                loaded = true;
                Analytics.getInstance(FbBannerAdManager.this.context).logEvent("AD_BANNER_LOAD_SUCCESS", "首页原生广告加载成功");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

        });

        // Initiate a request to load an ad.
        nativeAd.loadAd();
        // The attempt is logged after loadAd returns; the outcome reaches the listener later.
        Analytics.getInstance(context).logEvent("AD_BANNER_LOAD", "首页原生广告加载");
    }
}
