/*
 * Loads an AdMob unified native ad for the studio screen at a chosen placement tier through a
 * single lazily created shared instance, keeping the result in loaded and nativeAd. load maps the
 * placement to a unit ID, hands wrapped success and failure/open listeners to the builder, builds
 * the loader and sends one request. Success stores the ad and logs analytics; failure clears
 * loaded, logs analytics and calls AdPreloader to show instead.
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

import ads2.AdPreloader;
import app.analytics.Analytics;

import y2.g8_2;
import y2.kf;
import y2.l4_2;
import y2.mw0;
import y2.ow0;
import y2.qv0;
import y2.uc0;
import y2.zw0;

public class StudioNativeAdLoader {
    public boolean loaded=false;
    public static StudioNativeAdLoader instance=null;
    public UnifiedNativeAd nativeAd;
    public String adUnitId="";
    public Context context;
    /**
     * Records the placement passed to the latest load call, including an empty one that sent no
     * request.
     */
    public String placementId;
    public static StudioNativeAdLoader getInstance(){
        if(instance==null){
            instance=new StudioNativeAdLoader();
        }
        return instance;
    }
    public void load(Context context, String placement,String nativeAdId){
        Log.d("AdForMyVideo","==========palcement_id_version=");
        this.context = context;
        this.placementId=placement;
        // An empty or null placement stops here, after context and placementId were already
        // stored.
        if(TextUtils.isEmpty(placement))
            return;
        // The unit ID is recomputed on every call: "ADMOB_MID" with an empty nativeAdId selects
        // the mid fallback, and with "X" selects "X".
        switch (placement){
            case "ADMOB_MID":
                this.adUnitId = TextUtils.isEmpty(nativeAdId)?"YOUR_ADMOB_STUDIO_MID_UNIT_ID":nativeAdId;
                break;
            case "ADMOB_HIGH":
                this.adUnitId = TextUtils.isEmpty(nativeAdId)?"YOUR_ADMOB_STUDIO_HIGH_UNIT_ID":nativeAdId;
                break;
            // Any other placement keeps the previous adUnitId, which is empty before the first MID
            // or HIGH call.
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
                Log.e("AdForMyVideo","===工作室原生广告加载成功===="+placement);
                loaded=true;
                StudioNativeAdLoader.this.nativeAd=nativeAd;
                // Reads the context field when the callback fires, so it uses the latest context
                // passed to load.
                Analytics.getInstance(StudioNativeAdLoader.this.context).logEvent("AD_STUDIO_LOAD_SUCCESS","工作室原生广告加载成功");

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
                Log.d("AdForMyVideo","=========onAdFailedToLoad=======工作室原生广告加载失败=" + errorCode);
                Analytics.getInstance(StudioNativeAdLoader.this.context).logEvent("AD_STUDIO_LOAD_FAIL","工作室原生广告加载失败");
                loaded=false;
                AdPreloader.getInstance().show();
            }
            // ad opened
            @Override
            public void onAdOpened() {
                Log.d("AdForMyVideo","=========onAdOpened===工作室原生广告点击=====");
                Analytics.getInstance(StudioNativeAdLoader.this.context).logEvent("AD_STUDIO_CLICK","工作室原生广告点击");
            }
        };
        try {
            builder.I5(new qv0(adListener));
        } catch (RemoteException e) {
            kf.f("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(context, builder.q2());
        } catch (RemoteException e) {
            kf.e("Failed to build AdLoader.", e);
            // A build failure only leaves adLoader null; the method does not return, so the check
            // below skips the request.
            adLoader = null;
        }
        if (adLoader != null)
            adLoader.loadAd(new AdRequest.Builder().build());
        // Logged on every call that gets past the placement check, even when the request above was
        // skipped.
        Analytics.getInstance(context).logEvent("AD_STUDIO_LOAD","工作室原生广告加载");

    }

}
