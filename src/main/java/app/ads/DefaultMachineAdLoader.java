/*
 * Loads one AdMob unified native ad for the machine screen through a single lazily created shared
 * instance, exposing the result in loaded and nativeAd. load fixes the unit ID, hands wrapped
 * success and failure/open listeners to the builder, builds the loader and sends one request.
 * Success stores the ad and posts an AdEvent on the default EventBus; failure clears loaded and
 * asks ads2.AdLoader to show.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import ads2.AdLoader;
import event.AdEvent;

import y2.g8_2;
import y2.kf;
import y2.l4_2;
import y2.mw0;
import y2.ow0;
import y2.qv0;
import y2.uc0;
import y2.zw0;
import org.greenrobot.eventbus.EventBus;

public class DefaultMachineAdLoader {
    public boolean loaded=false;
    public static DefaultMachineAdLoader instance=null;
    public UnifiedNativeAd nativeAd;
    public String adUnitId="";
    public Context context;

    public static DefaultMachineAdLoader getInstance(){
        if(instance==null){
            instance=new DefaultMachineAdLoader();
        }
        return instance;
    }
    public void load(Context context, String nativeAdId){
        Log.d("DefAdForMachine","==========palcement_id_version=");
        this.context = context;
        // The unit ID is chosen on the first call only; later nativeAdId values are ignored, and a
        // null or empty first value keeps the fallback ID for good.
        if(adUnitId.equals("")){
            if(nativeAdId!=null&&!nativeAdId.equals(""))
                adUnitId=nativeAdId;
            else
                adUnitId="YOUR_ADMOB_MACHINE_DEFAULT_UNIT_ID";
        }
        // A null context fails here, after the context field has already been overwritten with
        // null.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        // SDK-side builder for the native ad loader
        uc0 adClient = ow0.j.b;
        zw0 builder = (zw0) new mw0(adClient, context, adUnitId, new g8_2()).b(context, false);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.d("DefAdForMachine","=======admob_def==老虎机广告加载成功========");
                loaded=true;
                // Stored before the event is posted, so subscribers handling AdEvent(1003) can
                // already read nativeAd and loaded.
                DefaultMachineAdLoader.this.nativeAd=nativeAd;
                EventBus.getDefault().post(new AdEvent(1003));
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
                Log.d("DefAdForMachine","======admob_def===老虎机广告加载失败=======i="+i);
                loaded=false;
                // After a failure, AdLoader shows its ad instead.
                AdLoader.getInstance().show();
            }

            // ad opened
            @Override
            public void onAdOpened() {
                Log.d("DefAdForMachine","=====admob_def====老虎机广告点击========");
            }
        };
        try {
            builder.I5(new qv0(adListener));
        } catch (RemoteException e) {
            kf.f("Failed to set AdListener.", e);
        }
        // Fully qualified because the imported ads2.AdLoader shares the simple name.
        com.google.android.gms.ads.AdLoader adLoader;
        try {
            // On a RemoteException load returns without sending any request, and loaded keeps its
            // previous value.
            adLoader = new com.google.android.gms.ads.AdLoader(context, builder.q2());
        } catch (RemoteException e) {
            kf.e("Failed to build AdLoader.", e);
            adLoader = null;
            return;
        }
        adLoader.loadAd(new AdRequest.Builder().build());
        Log.d("DefAdForMachine","admob_def老虎机广告加载");
    }
}
