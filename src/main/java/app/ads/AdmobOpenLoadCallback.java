/*
 * Receives the result of AdmobOpenAdManager.loadAd. Success stores the ad in the manager and marks
 * it loaded; failure logs an analytics event and calls show on HomeOpenAdHandler's singleton.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads2.HomeOpenAdHandler;
import app.analytics.Analytics;

public class AdmobOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdmobOpenAdManager manager;

    public AdmobOpenLoadCallback(AdmobOpenAdManager adManager) {
        manager = adManager;
    }

    @Override
    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        Analytics.getInstance(manager.context).logEvent("AD_OPEN_LOAD_FAI", "开屏广告广告加载失败");
        // The failed source is not retried here; the handler decides what runs next.
        HomeOpenAdHandler.getInstance().show();
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd openAd) {
        Analytics.getInstance(manager.context).logEvent("AD_OPEN_LOAD_SUCCESS", "开屏广告加载成功");
        manager.appOpenAd = openAd;
        manager.setLoaded(true);
    }

}
