/*
 * Steps through the banner channel order, loading one channel per show() call. getAdList lazily
 * fills adList from AdChannelOrders.bannerOrder with empty ad ids. show chooses the channel at
 * index and posts a main-looper task that hands context and ad id to the Studio AdMob loaders or
 * the Facebook loader, then moves index on. getAdId turns the current index into an entry, using
 * entry 0 once index runs past the end, and adList and index live on the single shared instance.
 */
package ads2;

import android.content.Context;
import android.os.Handler;

import com.obsavel.videoscreen.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdChannelOrders;
import app.ads.AdItem;
import app.ads.DefaultStudioAdLoader;
import app.ads.FacebookAdLoader;
import app.ads.StudioNativeAdLoader;

/**
 * 按渠道顺序依次加载广告
 */
public class AdPreloader {
    /**
     * Captured from MyApplication.instance at construction time, so it is null if that was not yet
     * assigned.
     */
    public Context context = MyApplication.instance;
    public static AdPreloader instance;
    public List<AdItem> adList;
    public int index = 0;

    /**
     * Lazily builds the shared instance on first use, without any locking.
     */
    public static AdPreloader getInstance() {
        if (instance == null) {
            instance = new AdPreloader();
        }
        return instance;
    }

    public List<AdItem> getAdList() {
        // A null, empty or one-entry list has the whole banner order appended with empty ad ids; a
        // four-channel order turns a null list into four entries.
        if (adList == null || adList.size() == 0 || adList.size() == 1) {
            if (adList == null) {
                adList = new ArrayList<>();
            }
            for (int i = 0; i < AdChannelOrders.bannerOrder.length; i++) {
                AdItem item = new AdItem();
                item.channel = AdChannelOrders.bannerOrder[i];
                item.adId = "";
                adList.add(item);
            }
        }
        return adList;
    }

    public void show() {
        // After the last channel has been tried, show returns immediately.
        if (adList != null && index >= adList.size()) {
            return;
        }
        final String channel;
        // With no list yet the channel is read from bannerOrder directly; the list is built later
        // inside the task through getAdId.
        if (adList == null) {
            if (index >= AdChannelOrders.bannerOrder.length) {
                return;
            }
            channel = AdChannelOrders.bannerOrder[index];
        } else {
            channel = this.getAdList().get(index).channel;
        }
        Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (channel) {
                    case "ADMOB_DEF":
                        DefaultStudioAdLoader.getInstance().load(context, getAdId(AdPreloader.this));
                        break;
                    case "ADMOB_MID":
                    case "ADMOB_HIGH":
                        StudioNativeAdLoader.getInstance().load(context, channel, getAdId(AdPreloader.this));
                        break;
                    case "FACEBOOK":
                        FacebookAdLoader.getInstance().loadAd(context, getAdId(AdPreloader.this));
                        break;
                    default:
                        break;
                }
                // The step to the next channel happens inside the task, so repeated show calls
                // before it runs reuse the current index.
                index++;
            }
        });
    }

    /**
     * 获得对应广告id
     */
    public static String getAdId(AdPreloader preloader) {
        // Indexes at or past the size read entry 0, e.g. index 2 on a two-entry list returns entry
        // 0's adId.
        return (preloader.getAdList().get(preloader.index >= preloader.getAdList().size() ? 0 : preloader.index)).adId;
    }

}
