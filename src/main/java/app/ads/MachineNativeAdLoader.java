/*
 * Loads an AdMob unified native ad for the machine screen at a chosen placement tier through a
 * single lazily created shared instance, with the result in loaded and nativeAd. load maps the
 * placement to a unit ID, hands wrapped success and failure/open listeners to the builder, builds
 * the loader and sends one request. Success stores the ad and posts an AdEvent on the default
 * EventBus; failure clears loaded and asks ads2.AdLoader to show.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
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

public class MachineNativeAdLoader {

    public boolean loaded=false;
    public static MachineNativeAdLoader instance=null;
    public UnifiedNativeAd nativeAd;
    public String adUnitId="";

    public Context context;

    public static MachineNativeAdLoader getInstance(){
        if(instance==null){
            instance=new MachineNativeAdLoader();
        }
        return instance;
    }
    public void load(Context context, String placement, String nativeAdId){
        this.context = context;
        // A null or empty placement returns before any request, but the context field has already
        // been replaced.
        if(TextUtils.isEmpty(placement))
            return;
        // Each call recomputes the unit ID from placement, so "ADMOB_HIGH" with an empty
        // nativeAdId uses the high fallback, and with "X" uses "X".
        switch (placement){
            case "ADMOB_MID":
                this.adUnitId = TextUtils.isEmpty(nativeAdId)?"YOUR_ADMOB_MACHINE_MID_UNIT_ID":nativeAdId;
                break;
            case "ADMOB_HIGH":
                this.adUnitId = TextUtils.isEmpty(nativeAdId)?"YOUR_ADMOB_MACHINE_HIGH_UNIT_ID":nativeAdId;
                break;
            // Other placements keep the previous adUnitId, which is empty until a MID or HIGH call
            // has set it.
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
                Log.d("AdForMachine","=========老虎机广告加载成功========"+placement);
                loaded=true;
                MachineNativeAdLoader.this.nativeAd=nativeAd;
                // Posted after nativeAd and loaded are set, so subscribers see the new ad.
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
            public void onAdFailedToLoad(int errorCode) {
                Log.d("AdForMachine","=========onAdFailedToLoad=======老虎机广告加载失败=" + errorCode);
                loaded=false;
                // After a failure, AdLoader shows its own ad instead.
                AdLoader.getInstance().show();
            }
            // ad opened
            @Override
            public void onAdOpened() {
                Log.d("AdForMachine","=========onAdOpened====老虎机广告点击===="+placement);
            }
        };
        try {
            builder.I5(new qv0(adListener));
        } catch (RemoteException e) {
            kf.f("Failed to set AdListener.", e);
        }
        com.google.android.gms.ads.AdLoader adLoader;
        try {
            adLoader = new com.google.android.gms.ads.AdLoader(context, builder.q2());
        } catch (RemoteException e) {
            kf.e("Failed to build AdLoader.", e);
            // A build failure leaves adLoader null without returning, and the check below then
            // skips the request.
            adLoader = null;
        }

        if (adLoader != null)
            adLoader.loadAd(new AdRequest.Builder().build());
    }
}
