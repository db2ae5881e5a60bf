/*
 * Loads one AdMob unified native ad for the history screen through a single lazily created shared
 * instance, and reports the outcome in the public loaded and nativeAd fields. load settles the
 * unit ID, hands wrapped success and failure/open listeners to the builder, builds the loader and
 * sends one request. The listeners run later: success stores the ad and logs analytics, and
 * failure clears loaded, logs analytics and calls InterstitialAdShower to show instead.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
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

public class DefaultHistoryAdLoader {
    /**
     * True only after the success listener has run, and false again after a failure; load does not
     * reset it, so it still reflects the previous request until a callback arrives.
     */
    public boolean loaded=false;
    public static DefaultHistoryAdLoader instance=null;
    public UnifiedNativeAd nativeAd;
    public String adUnitId="";
    public Context context;

    public static DefaultHistoryAdLoader getInstance(){
        if(instance==null){
            instance=new DefaultHistoryAdLoader();
        }
        return instance;
    }
    public void load(Context context, String nativeAdId){
        Log.d("DefAdForHome","==========palcement_id_version=");
        this.context = context;
        // Only the first call picks the unit ID: load(ctx, "A") then load(ctx, "B") requests with
        // "A" both times, and a null or empty first ID locks in the fallback.
        if(adUnitId.equals("")){
            if(nativeAdId!=null&&!nativeAdId.equals(""))
                adUnitId=nativeAdId;
            else
                adUnitId="YOUR_ADMOB_HISTORY_DEFAULT_UNIT_ID";
        }
        // The context field is already assigned above, so a null context throws
        // NullPointerException after replacing the stored one.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        // SDK-side builder for the native ad loader
        uc0 adClient = ow0.j.b;
        zw0 builder = (zw0) new mw0(adClient, context, adUnitId, new g8_2()).b(context, false);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.d("DefAdForHome","=======admob_def==首页原生广告加载成功========");
                loaded=true;
                // Replaces any earlier ad; the failure path leaves this field alone, so an older
                // ad can remain while loaded is false.
                DefaultHistoryAdLoader.this.nativeAd=nativeAd;
                Analytics.getInstance(DefaultHistoryAdLoader.this.context).logEvent("AD_HISTORY_LOAD_SUCCESS","书签历史原生广告加载成功");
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
            public void onAdFailedToLoad(int i) {
                Log.d("DefAdForHome","======admob_def===首页原生广告加载失败=======i="+i);
                Analytics.getInstance(DefaultHistoryAdLoader.this.context).logEvent("AD_HISTORY_LOAD_FAIL","书签历史原生广告加载失败");
                loaded=false;
                InterstitialAdShower.getInstance().show();
            }

            // ad opened
            @Override
            public void onAdOpened() {
                Log.d("DefAdForHome","=====admob_def====首页原生广告点击========");
                Analytics.getInstance(DefaultHistoryAdLoader.this.context).logEvent("AD_HISTORY_CLICK","书签历史原生广告点击");
            }
        };
        try {
            builder.I5(new qv0(adListener));
        } catch (RemoteException e) {
            kf.f("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If q2 throws, load returns here, so no request is sent and the AD_HISTORY_LOAD event
            // is not logged.
            adLoader = new AdLoader(context, builder.q2());
        } catch (RemoteException e) {
            kf.e("Failed to build AdLoader.", e);
            adLoader = null;
            return;
        }
        adLoader.loadAd(new AdRequest.Builder().build());
        Log.d("DefAdForHome","admob_def首页原生广告加载");
        Analytics.getInstance(context).logEvent("AD_HISTORY_LOAD","书签历史原生广告加载");

    }

}
