/*
 * Holds the slot-machine channel order and hands one channel at a time to an AdLoadTask. getAdList
 * lazily fills adList from AdChannelOrders.slotMachineOrder with empty ad ids. show picks the
 * channel at index, logs it and posts the task on the main looper, and getAdId resolves the ad id
 * for the current index. The task is given this handler, so index and adList are state shared
 * between them.
 */
package ads2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.obsavel.videoscreen.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdChannelOrders;
import app.ads.AdItem;
import app.ads.AdLoadTask;

/**
 * 首页开屏广告加载，按渠道顺序依次加载
 */
public class HomeOpenAdHandler {
    public Context context = MyApplication.instance;
    public volatile static HomeOpenAdHandler instance;
    public int index = 0;
    public List<AdItem> adList;

    /**
     * Double-checked locking: the volatile field makes a thread that sees a non-null instance also
     * see it fully constructed.
     */
    public static HomeOpenAdHandler getInstance() {
        if (instance == null) {
            synchronized (HomeOpenAdHandler.class) {
                if (instance == null) {
                    instance = new HomeOpenAdHandler();
                }
            }
        }
        return instance;
    }

    public final List<AdItem> getAdList() {
        // An empty or single-entry list has every slot-machine channel appended with an empty
        // adId.
        if (adList == null || adList.size() == 0 || adList.size() == 1) {
            if (adList == null) {
                adList = new ArrayList<>();
            }
            for (int i = 0; i < AdChannelOrders.slotMachineOrder.length; i++) {
                AdItem item = new AdItem();
                item.channel = AdChannelOrders.slotMachineOrder[i];
                item.adId = "";
                adList.add(item);
            }
        }
        return adList;
    }

    public final String getAdId() {
        // An index at or past the size reads entry 0, e.g. index 4 on a four-entry list.
        return (this.getAdList().get(index >= this.getAdList().size() ? 0 : index)).adId;
    }

    public void show() {
        // show reads index here but never changes it.
        if (adList != null && index >= adList.size()) {
            return;
        }
        final String channel;
        if (adList == null) {
            if (index >= AdChannelOrders.slotMachineOrder.length) {
                return;
            }
            channel = AdChannelOrders.slotMachineOrder[index];
        } else {
            channel = this.getAdList().get(index).channel;
        }
        Log.i("HomeOpenAdHandle", "==========" + channel);
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new AdLoadTask(this, channel));
    }
}
