package app.ads;

import android.content.Context;
import android.util.Log;

import ads2.InterstitialAdLoader;
import app.analytics.Analytics;
import event.AdEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Keeps DefSplashAdManager.adLoaded in step with this listener's callbacks and reports load
 * results and clicks to Analytics.
 */
public class DefSplashAdListener extends j1.b_2 {

    public final DefSplashAdManager manager;

    public DefSplashAdListener(DefSplashAdManager adManager, Context context) {
        manager = adManager;
    }

    @Override
    public void c() {
        manager.adLoaded=false;
        EventBus.getDefault().post(new AdEvent(1002));
    }

    @Override
    public void d(int i) {
        // A failed load clears the flag, logs the code i and then moves on with
        // InterstitialAdLoader.loadNext().
        manager.adLoaded=false;
        Log.e("DefAdForHome", "========adMob---def--启动插屏广告加载失败=======i:" + i);
        Analytics.getInstance(manager.context).logEvent("AD_FIRST_LOAD_FAIL", "启动插屏广告加载失败");
        InterstitialAdLoader.getInstance().loadNext();
    }

    @Override
    public void g() {

    }

    @Override
    public void h() {
        Log.e("DefAdForHome", "=======adMob---def--启动插屏广告加载成功=======");
        Analytics.getInstance(manager.context).logEvent("AD_FIRST_LOAD_SUCCESS", "启动插屏广告加载成功");
        manager.adLoaded=true;
    }

    @Override
    public void i() {
        Analytics.getInstance(manager.context).logEvent("AD_FIRST_CLICK", "启动插屏广告点击");
    }
}
