/*
 * Shows at most one interstitial per call and returns true when a source was used. It refuses
 * finishing activities, VIP users and a day's count of three or more. Otherwise it takes the first
 * loaded source among the home splash manager, the default splash manager and the Facebook
 * interstitial manager, and counts the display through AdDisplayCounter.
 */
package ads3;

import android.app.Activity;
import android.app.ProgressDialog;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.facebook.ads.InterstitialAd;

import app.ads.DefSplashAdManager;
import app.ads.FbInterstitialAdManager;
import app.ads.HomeSplashAdManager;
import app.analytics.Analytics;
import app.cast.CastPreferences;

public final class InterstitialAdHelper {
    public static final boolean showInterstitialAd(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        if (CastPreferences.getBooleanPref(activity, "is_vip")) {
            return false;
        }
        int insertAdCount = AdDisplayCounter.getInsertAdCount(activity);
        // No more than three interstitials a day
        if (insertAdCount >= 3) {
            return false;
        }
        // For the two splash managers, the call shows a loading dialog, stores it on the manager
        // and posts message 0 to the manager's handler one second later.
        HomeSplashAdManager homeAdManager = HomeSplashAdManager.getInstance();
        if (homeAdManager.adLoaded) {
            HomeSplashAdManager homeAdManager2 = HomeSplashAdManager.getInstance();
            homeAdManager2.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.str_loading));
            homeAdManager2.handler.sendEmptyMessageDelayed(0, 1000L);
            AdDisplayCounter.incrementInsertAdCount(activity);
            return true;
        }
        DefSplashAdManager defAdManager = DefSplashAdManager.getInstance();
        if (defAdManager.adLoaded) {
            DefSplashAdManager defAdManager2 = DefSplashAdManager.getInstance();
            defAdManager2.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.str_loading));
            defAdManager2.handler.sendEmptyMessageDelayed(0, 1000L);
            AdDisplayCounter.incrementInsertAdCount(activity);
            return true;
        }
        FbInterstitialAdManager fbAdManager = FbInterstitialAdManager.getInstance();
        // The loaded flag alone decides the result here. The count rises and true is returned even
        // when the SDK ad is null or not loaded; in that case show() and the event are skipped.
        if (fbAdManager.loaded) {
            FbInterstitialAdManager fbAdManager2 = FbInterstitialAdManager.getInstance();
            InterstitialAd interstitialAd = fbAdManager2.interstitialAd;
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                fbAdManager2.interstitialAd.show();
                Analytics.getInstance(fbAdManager2.context).logEvent("AD_FIRST_SHOW", "启动插屏广告展示");
            }
            AdDisplayCounter.incrementInsertAdCount(activity);
            return true;
        }
        // No source is ready, so the result is false and the count stays as it was.
        return false;
    }
}
