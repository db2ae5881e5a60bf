/*
 * Acts as the listener for a Facebook interstitial held in interstitialAd, tracking readiness in
 * loaded and logging to analytics. A load sets loaded; an error clears it, logs, and moves
 * InterstitialAdLoader to its next source; a dismissal clears it and posts AdEvent(1002) on the
 * default EventBus, the event the AdMob splash listeners post on close.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ads2.InterstitialAdLoader;
import app.analytics.Analytics;
import event.AdEvent;
import org.greenrobot.eventbus.EventBus;

public class FbInterstitialAdManager implements InterstitialAdListener {

    public static FbInterstitialAdManager instance;

    public String placementId = "";

    /**
     * Creates the instance on first use without locking.
     */
    public static FbInterstitialAdManager getInstance() {
        if (instance == null)
            instance = new FbInterstitialAdManager();
        return instance;
    }

    public InterstitialAd interstitialAd;

    public boolean loaded = false;

    /**
     * Used by every analytics call here, so it must be set before any callback fires.
     */
    public Context context;

    @Override
    public void onAdClicked(Ad ad) {
        // Logged under the same event name the AdMob splash listeners use in onAdOpened.
        Analytics.getInstance(context).logEvent("AD_FIRST_CLICK", "启动插屏广告点击");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("FBAdForHome", "=adLoaded 启动插屏广告加载成功=");
        Analytics.getInstance(context).logEvent("AD_FIRST_LOAD_SUCCESS", "启动插屏广告加载成功");
        loaded = true;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("FBAdForHome", "error:" + error.getErrorMessage());
        loaded = false;
        Analytics.getInstance(context).logEvent("AD_FIRST_LOAD_FAIL", "启动插屏广告加载失败");
        // Nothing is retried here; loadNext picks the next source.
        InterstitialAdLoader.getInstance().loadNext();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        loaded = false;
        EventBus.getDefault().post(new AdEvent(1002));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
