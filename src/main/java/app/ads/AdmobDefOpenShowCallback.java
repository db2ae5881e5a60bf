package app.ads;

import app.analytics.Analytics;

public class AdmobDefOpenShowCallback extends j1.m_2 {
    public final AdmobDefOpenAdManager manager;

    public AdmobDefOpenShowCallback(AdmobDefOpenAdManager adManager) {
        super(0);
        manager = adManager;
    }

    /**
     * Drops the ad that was shown and starts a new load, using the manager's current id and
     * callbacks.
     */
    @Override
    public void a() {
        manager.setLoaded(false);
        manager.appOpenAd = null;
        manager.loadAd();
    }

    @Override
    public void b(j1.a_2 adError) {

    }

    @Override
    public void c() {
        Analytics.getInstance(manager.context).logEvent("AD_OPEN_SHOW", "开屏广告广告展示");
    }
}
