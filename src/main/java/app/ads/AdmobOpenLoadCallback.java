package app.ads;

import ads2.HomeOpenAdHandler;
import app.analytics.Analytics;

public class AdmobOpenLoadCallback extends k1.a_2.a_3 {
    public final AdmobOpenAdManager manager;

    public AdmobOpenLoadCallback(AdmobOpenAdManager adManager) {
        manager = adManager;
    }

    /**
     * A failed load logs the event and then moves on through HomeOpenAdHandler.show().
     */
    @Override
    public void a(j1.o_2 loadAdError) {
        Analytics.getInstance(manager.context).logEvent("AD_OPEN_LOAD_FAI", "开屏广告广告加载失败");
        HomeOpenAdHandler.getInstance().show();
    }

    @Override
    public void b(k1.a_2 openAd) {
        Analytics.getInstance(manager.context).logEvent("AD_OPEN_LOAD_SUCCESS", "开屏广告加载成功");
        // Stored here so the manager holds the ad for a later show.
        manager.appOpenAd = openAd;
        manager.setLoaded(true);
    }

}
