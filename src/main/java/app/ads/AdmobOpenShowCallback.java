/*
 * Handles the full-screen life of the shared MID/HIGH open ad: a show is logged to analytics, and
 * a dismissal discards the ad and loads a new one with the same settings.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.analytics.Analytics;

public class AdmobOpenShowCallback extends FullScreenContentCallback {
    public final AdmobOpenAdManager manager;

    public AdmobOpenShowCallback(AdmobOpenAdManager adManager) {
        manager = adManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.setLoaded(false);
        // appOpenAd stays null until the reload finishes, so nothing stale remains to show.
        manager.appOpenAd = null;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        Analytics.getInstance(manager.context).logEvent("AD_OPEN_SHOW", "开屏广告广告展示");
    }
}
