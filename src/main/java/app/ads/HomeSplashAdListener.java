/*
 * Tracks the launch interstitial owned by HomeSplashAdManager. adLoaded records whether an ad is
 * ready, a close posts AdEvent(1002) on the default EventBus, a load failure moves
 * InterstitialAdLoader to its next source, and load, failure and open are logged to analytics.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import ads2.InterstitialAdLoader;
import app.analytics.Analytics;
import event.AdEvent;
import org.greenrobot.eventbus.EventBus;

public class HomeSplashAdListener extends AdListener {

    /**
     * Fixed at construction and logged on any load failure in place of the failure's int code.
     */
    public final String errorMessage;

    public final HomeSplashAdManager manager;

    /**
     * Analytics calls read manager.context, so that field must be set before any callback fires.
     */
    public HomeSplashAdListener(HomeSplashAdManager adManager, String errorMessage) {
        manager = adManager;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onAdClosed() {
        // Both close and load failure clear adLoaded, so it is true only from a successful load
        // until the next close or failure.
        manager.adLoaded=false;
        EventBus.getDefault().post(new AdEvent(1002));
    }

    @Override
    public void onAdFailedToLoad(int i) {
        manager.adLoaded=false;
        Log.e("AdForHome", "=======onAdFailedToLoad=====启动插屏广告加载失败==error:" + errorMessage);
        Analytics.getInstance(manager.context).logEvent("AD_FIRST_LOAD_FAIL", "启动插屏广告加载失败");
        // Nothing is retried here; loadNext moves on.
        InterstitialAdLoader.getInstance().loadNext();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        Log.e("AdForHome", "=======onAdLoaded==启动插屏广告加载成功=====");
        Analytics.getInstance(manager.context).logEvent("AD_FIRST_LOAD_SUCCESS", "启动插屏广告加载成功");
        manager.adLoaded=true;
    }

    @Override
    public void onAdOpened() {
        // Opening the ad is logged under the click event name.
        Analytics.getInstance(manager.context).logEvent("AD_FIRST_CLICK", "启动插屏广告点击");
    }
}
