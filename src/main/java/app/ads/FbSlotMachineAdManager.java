package app.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads2.AdLoader;
import event.AdEvent;
import org.greenrobot.eventbus.EventBus;

public class FbSlotMachineAdManager {

    public static FbSlotMachineAdManager instance;

    public String placementId = "";

    public static FbSlotMachineAdManager getInstance() {
        if (instance == null)
            instance = new FbSlotMachineAdManager();
        return instance;
    }

    public NativeAd nativeAd;

    public boolean loaded = false;

    /**
     * Starts a native load. Success sets loaded and posts AdEvent 1003; failure falls back to
     * AdLoader.show().
     */
    public void loadNativeAd(final Context context, String pid) {

        Log.e("FBNativeAdForMachine", "facebook Native ads manager init");

        // The id is chosen only once. The first call uses pid if it is non-empty and otherwise the
        // default; later calls keep that id and ignore pid.
        if (placementId.equals("")) {
            placementId = "YOUR_FB_MACHINE_NATIVE_PLACEMENT_ID";
            if (pid != null && pid.equals("") == false) {
                placementId = pid;
            }
        } else {
            placementId = this.placementId;
        }

        // The context goes only to NativeAd and is not stored. Each call replaces nativeAd, and
        // clears loaded until the new ad finishes loading.
        loaded = false;
        nativeAd = new NativeAd(context, placementId);

        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("FBNativeAdForMachine",
                        "facebook 老虎机广告加载失败" + adError.getErrorMessage());
                // Failures fall back without logging any Analytics event.
                AdLoader.getInstance().show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.e("FBNativeAdForMachine", "facebook 老虎机广告加载成功");
                loaded = true;
                EventBus.getDefault().post(new AdEvent(1003));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

        });

        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }
}
