/*
 * Loads one AdMob unified native ad for the studio screen through a single lazily created shared
 * instance, with the outcome kept in the public loaded and nativeAd fields. load settles the unit
 * ID, hands wrapped success and failure/open listeners to the builder, builds the loader and sends
 * one request. On success the ad is stored and an analytics event logged; on failure loaded is
 * cleared, a failure event logged and AdPreloader asked to show.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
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

public class DefaultStudioAdLoader {
    /**
     * Not reset by load, so until a callback arrives it still reports the previous request's
     * outcome.
     */
    public boolean loaded=false;
    public static DefaultStudioAdLoader instance=null;
    public UnifiedNativeAd nativeAd;
    public String adUnitId="";
    public Context context;

    public static DefaultStudioAdLoader getInstance(){
        if(instance==null){
            instance=new DefaultStudioAdLoader();
        }
        return instance;
    }
    public void load(Context context, String nativeAdId){
        Log.d("DefAdForMyVideo","==========palcement_id_version=");
        this.context = context;
        // Only an empty adUnitId is replaced, so the first call decides the unit ID for the life
        // of the instance; load(ctx, "B") after load(ctx, "A") still requests "A".
        if(adUnitId.equals("")){
            if(nativeAdId!=null&&!nativeAdId.equals("")) {
                adUnitId = nativeAdId;
            }
            else
                adUnitId = "YOUR_ADMOB_STUDIO_DEFAULT_UNIT_ID";
        }
        // Runs after the context field is set, so a null context throws with the field already
        // cleared to null.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        // SDK-side builder for the native ad loader
        uc0 adClient = ow0.j.b;
        zw0 builder = (zw0) new mw0(adClient, context, adUnitId, new g8_2()).b(context, false);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.e("DefAdForMyVideo","=========工作室原生广告加载成功===="+"admob_def====");
                loaded=true;
                DefaultStudioAdLoader.this.nativeAd=nativeAd;
                // Uses the context field as it is when the callback runs, which is the one from
                // the latest load call.
                Analytics.getInstance(DefaultStudioAdLoader.this.context).logEvent("AD_STUDIO_LOAD_SUCCESS","工作室原生广告加载成功");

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
                Log.d("DefAdForMyVideo","======admob_def===工作室原生广告加载失败=======i="+i);
                Analytics.getInstance(DefaultStudioAdLoader.this.context).logEvent("AD_STUDIO_LOAD_FAIL","工作室原生广告加载失败");
                loaded=false;
                AdPreloader.getInstance().show();

            }

            // ad opened
            @Override
            public void onAdOpened() {
                Log.d("DefAdForMyVideo","=====admob_def====工作室原生广告点击========");
                Analytics.getInstance(DefaultStudioAdLoader.this.context).logEvent("AD_STUDIO_CLICK","工作室原生广告点击");
            }
        };
        try {
            builder.I5(new qv0(adListener));
        } catch (RemoteException e) {
            kf.f("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // A RemoteException from q2 ends load before the request and before the AD_STUDIO_LOAD
            // event.
            adLoader = new AdLoader(context, builder.q2());
        } catch (RemoteException e) {
            kf.e("Failed to build AdLoader.", e);
            adLoader = null;
            return;
        }
        adLoader.loadAd(new AdRequest.Builder().build());
        Log.d("DefAdForMyVideo","admob_def工作室原生广告加载");
        Analytics.getInstance(context).logEvent("AD_STUDIO_LOAD","工作室原生广告加载");
    }
}
