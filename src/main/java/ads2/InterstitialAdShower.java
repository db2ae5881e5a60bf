/*
 * Steps through the main channel order, starting one history-screen ad load per show() call.
 * getAdList lazily fills adList from AdChannelOrders.mainOrder with empty ad ids. show selects the
 * channel at index and posts a main-looper task that passes context and ad id to the History AdMob
 * loaders or FbBannerAdManager, then advances index. getAdId maps the current index to an entry,
 * using entry 0 past the end, and the single instance holds the list and index for every caller.
 */
package ads2;

import android.content.Context;
import android.os.Handler;

import com.obsavel.videoscreen.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdChannelOrders;
import app.ads.AdItem;
import app.ads.DefaultHistoryAdLoader;
import app.ads.FbBannerAdManager;
import app.ads.HistoryNativeAdLoader;

/**
 * 按渠道顺序依次加载广告
 */

public class InterstitialAdShower {
    /**
     * Assigned from MyApplication.instance when the instance is built, so null if that field was
     * unset at that point.
     */
    public Context context = MyApplication.instance;
    public static InterstitialAdShower instance;
    public List<AdItem> adList;
    public int index = 0;

    /**
     * Lazily constructs the shared instance, with no locking.
     */
    public static InterstitialAdShower getInstance() {
        if (instance == null) {
            instance = new InterstitialAdShower();
        }
        return instance;
    }

    public List<AdItem> getAdList() {
        // A null, empty or one-entry list is extended with every channel of mainOrder, each with
        // an empty adId.
        if (adList == null || adList.size() == 0 || adList.size() == 1) {
            if (adList == null) {
                adList = new ArrayList<>();
            }
            for (int i = 0; i < AdChannelOrders.mainOrder.length; i++) {
                AdItem item = new AdItem();
                item.channel = AdChannelOrders.mainOrder[i];
                item.adId = "";
                adList.add(item);
            }
        }
        return adList;
    }

    public void show() {
        // Past the last entry show does nothing.
        if (adList != null && index >= adList.size()) {
            return;
        }
        final String channel;
        // Without a list the channel is read from mainOrder; the task's getAdId call creates the
        // list.
        if (adList == null) {
            if (index >= AdChannelOrders.mainOrder.length) {
                return;
            }
            channel = AdChannelOrders.mainOrder[index];
        } else {
            channel = this.getAdList().get(index).channel;
        }
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (channel) {
                    case "ADMOB_DEF":
                        DefaultHistoryAdLoader.getInstance().load(context, getAdId(InterstitialAdShower.this));
                        break;
                    case "ADMOB_MID":
                    case "ADMOB_HIGH":
                        HistoryNativeAdLoader.getInstance().load(context, channel, getAdId(InterstitialAdShower.this));
                        break;
                    case "FACEBOOK":
                        FbBannerAdManager.getInstance().loadNativeAd(context, getAdId(InterstitialAdShower.this));
                        break;
                    default:
                        break;
                }
                // Advancing happens inside the task, so calls made before it runs reuse the same
                // index.
                index++;
            }
        });
    }

    /**
     * 获得对应广告id
     */
    public static String getAdId(InterstitialAdShower shower) {
        // Indexes at or past the size fall back to entry 0, e.g. index 5 on a five-entry list.
        return (shower.getAdList().get(shower.index >= shower.getAdList().size() ? 0 : shower.index)).adId;
    }
}
