/*
 * Loads a launch interstitial for one channel per loadNext() call, walking
 * AdChannelOrders.studioOrder through a lazily built adList and a shared index. The posted
 * main-looper task configures that channel's singleton manager directly. It sets the manager's
 * context and placement id, builds a fresh Google or Facebook interstitial wired to the
 * manager-side listener, starts the load and logs an AD_FIRST_LOAD analytics event. index advances
 * after each task so the next call moves on, and getAdId resolves the current entry's ad id with
 * entry 0 as fallback.
 */
package ads2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

import com.facebook.ads.InterstitialAd;
import com.obsavel.videoscreen.app.MyApplication;

import app.analytics.Analytics;

import app.ads.AdChannelOrders;
import app.ads.AdItem;
import app.ads.DefSplashAdListener;
import app.ads.DefSplashAdManager;
import app.ads.FbInterstitialAdManager;
import app.ads.HomeSplashAdListener;
import app.ads.HomeSplashAdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页插屏广告加载器
 */

public class InterstitialAdLoader {
    public Context context = MyApplication.instance;
    public static InterstitialAdLoader instance;
    public List<AdItem> adList;
    public int index = 0;

    /**
     * Creates the shared instance on first call, without locking.
     */
    public static InterstitialAdLoader getInstance() {
        if (instance == null) {
            instance = new InterstitialAdLoader();
        }
        return instance;
    }

    public List<AdItem> getAdList() {
        // A null, empty or one-entry list has every studio channel appended with an empty adId.
        if (adList == null || adList.size() == 0 || adList.size() == 1) {
            if (adList == null) {
                adList = new ArrayList<>();
            }
            for (int i = 0; i < AdChannelOrders.studioOrder.length; i++) {
                AdItem item = new AdItem();
                item.channel = AdChannelOrders.studioOrder[i];
                item.adId = "";
                adList.add(item);
            }
        }
        return adList;
    }

    public void loadNext() {
        // Once every channel has been tried, loadNext returns without posting.
        if (adList != null && index >= adList.size()) {
            return;
        }
        final String channel;
        // Before the list exists the channel is taken from studioOrder directly; getAdId inside
        // the task then builds the list.
        if (adList == null) {
            if (index >= AdChannelOrders.studioOrder.length) {
                return;
            }
            channel = AdChannelOrders.studioOrder[index];
        } else {
            channel = this.getAdList().get(index).channel;
        }
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (channel) {
                    case "ADMOB_DEF": {
                        DefSplashAdManager manager = DefSplashAdManager.getInstance();
                        Context context = InterstitialAdLoader.this.context;
                        String adId = getAdId(InterstitialAdLoader.this);
                        manager.context = context;
                        // A placement id already stored on the manager wins; only when it is empty
                        // is the list's adId used, and a null or empty adId falls back to the
                        // placeholder unit id.
                        if (manager.placementId.equals("")) {
                            if (adId == null || adId.equals("")) {
                                adId = "YOUR_ADMOB_DEF_AD_UNIT_ID";
                            }
                        } else {
                            adId = manager.placementId;
                        }
                        // The resolved id is stored back, so later ADMOB_DEF loads keep using it
                        // whatever the list holds; the next step then replaces any earlier
                        // interstitial with a new one.
                        manager.placementId = adId;
                        (manager.adLoader = new com.google.android.gms.ads.InterstitialAd(manager.context)).setAdUnitId(manager.placementId);
                        manager.adLoader.setAdListener(new DefSplashAdListener(manager, context));
                        AdRequest request = new AdRequest.Builder().build();
                        manager.adLoader.loadAd(request);
                        Analytics.getInstance(manager.context).logEvent("AD_FIRST_LOAD", "\u542f\u52a8\u63d2\u5c4f\u5e7f\u544a\u52a0\u8f7d");
                        break;
                    }
                    case "ADMOB_MID":
                    case "ADMOB_HIGH": {
                        HomeSplashAdManager manager = HomeSplashAdManager.getInstance();
                        Context context = InterstitialAdLoader.this.context;
                        String adId = getAdId(InterstitialAdLoader.this);
                        manager.context = context;
                        // Unlike the other channels, MID and HIGH always overwrite the manager's
                        // placement id with the list's adId, or a per-channel placeholder when it
                        // is empty; in this branch a non-MID channel is always HIGH.
                        if (!channel.equals("ADMOB_MID")) {
                            if (channel.equals("ADMOB_HIGH")) {
                                manager.placementId = TextUtils.isEmpty(adId) ? "YOUR_ADMOB_HIGH_AD_UNIT_ID" : adId;
                            }
                        } else {
                            manager.placementId = TextUtils.isEmpty(adId) ? "YOUR_ADMOB_MID_AD_UNIT_ID" : adId;
                        }
                        (manager.adLoader = new com.google.android.gms.ads.InterstitialAd(manager.context)).setAdUnitId(manager.placementId);
                        // The listener is given the channel because MID and HIGH share this one
                        // manager.
                        manager.adLoader.setAdListener(new HomeSplashAdListener(manager, channel));
                        AdRequest request = new AdRequest.Builder().build();
                        manager.adLoader.loadAd(request);
                        Analytics.getInstance(manager.context).logEvent("AD_FIRST_LOAD", "\u542f\u52a8\u63d2\u5c4f\u5e7f\u544a\u52a0\u8f7d");
                        break;
                    }
                    case "FACEBOOK": {
                        FbInterstitialAdManager manager = FbInterstitialAdManager.getInstance();
                        Context context = InterstitialAdLoader.this.context;
                        String adId = getAdId(InterstitialAdLoader.this);
                        manager.context = context;
                        // Same precedence as ADMOB_DEF: a stored placement id is kept, otherwise
                        // adId or the placeholder is used.
                        if (manager.placementId.equals("")) {
                            if (adId == null || adId.equals("")) {
                                adId = "YOUR_FACEBOOK_PLACEMENT_ID";
                            }
                        } else {
                            adId = manager.placementId;
                        }
                        manager.placementId = adId;
                        (manager.interstitialAd = new InterstitialAd(context, adId)).setAdListener(manager);
                        // The manager was set as the Facebook listener on the line above, so load
                        // callbacks go to it.
                        manager.interstitialAd.loadAd();
                        Analytics.getInstance(manager.context).logEvent("AD_FIRST_LOAD", "\u542f\u52a8\u63d2\u5c4f\u5e7f\u544a\u52a0\u8f7d");
                        break;
                    }
                    default:
                        break;
                }
                // index moves on only when this task runs, so a second loadNext before it runs
                // repeats the same channel.
                index++;
            }
        });
    }

    /**
     * 获得对应广告id
     */
    public static String getAdId(InterstitialAdLoader loader) {
        // Index at or past the size returns entry 0's adId, e.g. index 3 on a three-entry list.
        return (loader.getAdList().get(loader.index >= loader.getAdList().size() ? 0 : loader.index)).adId;
    }
}
