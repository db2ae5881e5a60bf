/*
 * Walks a fixed channel order for start-screen ads, one step per show() call. getAdList lazily
 * fills adList with one AdItem per entry of AdChannelOrders.startScreenOrder. show picks the
 * channel at index and posts a main-looper task that passes the context and that entry's ad id to
 * the matching loader, then advances index. getAdId maps index back to an entry, falling back to
 * entry 0 past the end, and the single instance keeps adList and index shared across callers.
 */
package ads2;

import android.content.Context;
import android.os.Handler;

import com.obsavel.videoscreen.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdChannelOrders;
import app.ads.AdItem;
import app.ads.DefaultMachineAdLoader;
import app.ads.FbSlotMachineAdManager;
import app.ads.MachineNativeAdLoader;

/**
 * 按渠道顺序依次加载广告
 */

public class AdLoader {
    /**
     * Read from the application singleton when this instance is constructed, so it stays null if
     * MyApplication.instance was not yet set then.
     */
    public Context context = MyApplication.instance;
    public static AdLoader instance;
    public List<AdItem> adList;
    public int index = 0;

    /**
     * Creates the one shared instance on first call, with no locking.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public List<AdItem> getAdList() {
        // An empty or single-entry list gets every channel of the order appended, each with an
        // empty adId; with a three-channel order a null list becomes three entries.
        if (adList == null || adList.size() == 0 || adList.size() == 1) {
            if (adList == null) {
                adList = new ArrayList<>();
            }
            for (int i = 0; i < AdChannelOrders.startScreenOrder.length; i++) {
                AdItem item = new AdItem();
                item.channel = AdChannelOrders.startScreenOrder[i];
                item.adId = "";
                adList.add(item);
            }
        }
        return adList;
    }

    public void show() {
        // Once index has passed the last entry, further calls return without posting anything.
        if (adList != null && index >= adList.size()) {
            return;
        }
        final String channel;
        // Before the list exists the channel comes straight from the order array; the posted
        // task's getAdId call then builds the list.
        if (adList == null) {
            if (index >= AdChannelOrders.startScreenOrder.length) {
                return;
            }
            channel = AdChannelOrders.startScreenOrder[index];
        } else {
            channel = this.getAdList().get(index).channel;
        }
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (channel) {
                    case "ADMOB_DEF":
                        DefaultMachineAdLoader.getInstance().load(context, getAdId(AdLoader.this));
                        break;
                    case "ADMOB_MID":
                    case "ADMOB_HIGH":
                        MachineNativeAdLoader.getInstance().load(context, channel, getAdId(AdLoader.this));
                        break;
                    case "FACEBOOK":
                        FbSlotMachineAdManager.getInstance().loadNativeAd(context, getAdId(AdLoader.this));
                        break;
                    default:
                        break;
                }
                // index advances only when the posted task runs, so two show calls made before it
                // runs both use the same channel.
                index++;
            }
        });
    }

    /**
     * 获得对应广告id
     */
    public static String getAdId(AdLoader loader) {
        // An index past the end falls back to entry 0: with three entries and index 3, entry 0's
        // adId is returned.
        return (loader.getAdList().get(loader.index >= loader.getAdList().size() ? 0 : loader.index)).adId;
    }

}
