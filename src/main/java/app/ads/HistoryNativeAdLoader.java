/*
 * Loads an AdMob unified native ad for the history screen at a chosen placement tier through a
 * single lazily created shared instance, reporting the result in loaded and nativeAd. load maps
 * the placement to a unit ID, hands wrapped success and failure/open listeners to the builder,
 * builds the loader and sends one request. Success stores the ad and logs analytics; failure
 * clears loaded, logs analytics and calls InterstitialAdShower to show instead.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import ads2.InterstitialAdShower;
import app.analytics.Analytics;

import y2.g8_2;
import y2.kf;
import y2.l4_2;
import y2.mw0;
import y2.ow0;
import y2.qv0;
import y2.uc0;
import y2.zw0;

public class HistoryNativeAdLoader {
    public boolean loaded=false;
    public static HistoryNativeAdLoader instance=null;
    public UnifiedNativeAd nativeAd;
    public String adUnitId="";
    /**
     * Holds the placement of the latest load call, even when that placement was empty and nothing
     * was requested.
     */
    public String placementId;

    public Context context;

    public static HistoryNativeAdLoader getInstance(){
        if(instance==null){
            instance=new HistoryNativeAdLoader();
        }
        return instance;
    }
    public void load(Context context, String placement, String nativeAdId){
        this.context = context;
        this.placementId=placement;
        // An empty or null placement ends load here, after context and placementId have already
        // been overwritten.
        if(TextUtils.isEmpty(placement))
            return;
        // The unit ID is recomputed on every call: "ADMOB_MID" with a null or empty nativeAdId
        // uses the mid fallback, and with "X" it uses "X".
        switch (placement){
            case "ADMOB_MID":
                this.adUnitId = TextUtils.isEmpty(nativeAdId)?"YOUR_ADMOB_HISTORY_MID_UNIT_ID":nativeAdId;
                break;
            case "ADMOB_HIGH":
                this.adUnitId = TextUtils.isEmpty(nativeAdId)?"YOUR_ADMOB_HISTORY_HIGH_UNIT_ID":nativeAdId;
                break;
            // Any other non-empty placement leaves adUnitId unchanged, so the request reuses the
            // previous ID, or the empty initial value on a first call.
            default:
                break;
        }
        java.util.Objects.requireNonNull(context, "context cannot be null");
        // SDK-side builder for the native ad loader
        uc0 adClient = ow0.j.b;
        zw0 builder = (zw0) new mw0(adClient, context, adUnitId, new g8_2()).b(context, false);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // placement is the argument of the load call that created this listener, so each
                // log line names its own request.
                Log.d("AdForHome","=========首页原生广告加载成功========"+placement);
                loaded=true;
                HistoryNativeAdLoader.this.nativeAd=nativeAd;
                Analytics.getInstance(HistoryNativeAdLoader.this.context).logEvent("AD_HISTORY_LOAD_SUCCESS","书签历史原生广告加载成功");

            }
        };
        try {
            builder.L3(new l4_2(loadedListener));
        } catch (RemoteException e) {
            kf.f("Failed to add google native ad listener", e);
        }
        AdListener adListener = new AdListener() {
            // load failed
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("AdForHome","=========onAdFailedToLoad=======首页原生广告加载失败=" + errorCode);
                Analytics.getInstance(HistoryNativeAdLoader.this.context).logEvent("AD_HISTORY_LOAD_FAIL","书签历史原生广告加载失败");
                loaded=false;
                InterstitialAdShower.getInstance().show();
            }
            // ad opened
            @Override
            public void onAdOpened() {
                Log.d("AdForHome","=========onAdOpened====首页原生广告点击===="+placement);
                Analytics.getInstance(HistoryNativeAdLoader.this.context).logEvent("AD_HISTORY_CLICK","书签历史原生广告点击");
            }
        };
        try {
            builder.I5(new qv0(adListener));
        } catch (RemoteException e) {
            kf.f("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If building fails, load returns, and neither the request nor the AD_HISTORY_LOAD
            // event happens.
            adLoader = new AdLoader(context, builder.q2());
        } catch (RemoteException e) {
            kf.e("Failed to build AdLoader.", e);
            adLoader = null;
            return;
        }

        adLoader.loadAd(new AdRequest.Builder().build());
        Analytics.getInstance(context).logEvent("AD_HISTORY_LOAD","书签历史原生广告加载");
    }
}
