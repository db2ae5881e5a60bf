/*
 * Turns a config string into per-placement ad lists and hands each list to its loader. applyConfig
 * parses the string into the shared static adResponse. Each of the five placements whose list is
 * present then gets a repeated second entry moved to the end and is given a fresh ArrayList copy,
 * after which its loader is triggered. If parsing yields null, every loader is triggered anyway
 * with whatever list it already held. Placements with no list in the response keep their previous
 * lists.
 */
package app.ads;

import android.util.Log;

import com.obsavel.videoscreen.ads.entity.ShuffleAdResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ads2.AdLoader;
import ads2.AdPreloader;
import ads2.HomeOpenAdHandler;
import ads2.InterstitialAdLoader;
import ads2.InterstitialAdShower;

/**
 * 广告配置管理器
 */
public class AdConfigManager {
  /**
   * 广告响应
   */
  public static ShuffleAdResponse adResponse = new ShuffleAdResponse();
  /**
   * 实例
   */
  public static AdConfigManager INSTANCE;

  /**
   * 应用配置
   *
   * @param result 结果
   */
  public static void applyConfig(String result) {
    // The shared response is replaced on every call, with null as well when parsing gives null, so
    // readers of adResponse always see the latest attempt.
    adResponse = ShuffleAdResponse.parseShuffleInfo(result);
    //根据全局配置情况调整广告策略
    if (adResponse != null) {
      //主页插屏广告
      if (adResponse.getmMainAdList() != null) {
        String[] order = AdChannelOrders.mainOrder;
        Log.e("a", "获取主界面插屏广告物料");
        InterstitialAdLoader loader = InterstitialAdLoader.getInstance();
        List<AdItem> list = adResponse.getmMainAdList();
        Objects.requireNonNull(loader);

        // 前两项广告ID相同时，移除第二项并把第一项追加到末尾
        AdItem item0 = null;
        AdItem item1 = null;
        // Only indexes 0 and 1 are examined. For example, [A, A, B] becomes [A, B] after the
        // removal and [A, B, A] after the append, so the same ad is not tried twice in a row. [A,
        // A] ends up unchanged, and a list shorter than two is left as is.
        for (int i = 0; i < list.size(); i++) {
          if (i == 0) {
            item0 = list.get(0);
          } else if (i == 1) {
            item1 = list.get(1);
            if (item1.adId.equals(item0.adId)) {
              list.remove(1);
              // Appending restores the size removed just above, so the loop bound stays the same
              // and the loop ends normally.
              list.add(item0);
            }
          }
        }

        // The loader gets its own copy, so later edits to the response's list do not reach it.
        ArrayList<AdItem> copy = new ArrayList<>();
        copy.addAll(list);
        loader.adList = copy;
        // This is called only after adList is assigned, so the new list is in place first.
        InterstitialAdLoader.getInstance().loadNext();
      }
      //工作室广告
      if (adResponse.getStudioAdList() != null) {
        String[] order = AdChannelOrders.mainOrder;
        Log.e("a", "获取工作室广告物料");
        AdPreloader loader = AdPreloader.getInstance();
        List<AdItem> list = adResponse.getStudioAdList();
        Objects.requireNonNull(loader);

        // 前两项广告ID相同时，移除第二项并把第一项追加到末尾
        AdItem item0 = null;
        AdItem item1 = null;
        for (int i = 0; i < list.size(); i++) {
          if (i == 0) {
            item0 = list.get(0);
          } else if (i == 1) {
            item1 = list.get(1);
            if (item1.adId.equals(item0.adId)) {
              list.remove(1);
              list.add(item0);
            }
          }
        }

        ArrayList<AdItem> copy = new ArrayList<>();
        copy.addAll(list);
        loader.adList = copy;
        // The studio, main native, start screen and slot machine loaders are triggered with show()
        // rather than loadNext().
        AdPreloader.getInstance().show();
      }
      //主页原生广告
      if (adResponse.getMainBannerSuportAdChannelsList() != null) {
        String[] order = AdChannelOrders.mainOrder;
        Log.e("a", "获取首页原生广告物料");
        InterstitialAdShower loader = InterstitialAdShower.getInstance();
        List<AdItem> list = adResponse.getMainBannerSuportAdChannelsList();
        Objects.requireNonNull(loader);

        // 前两项广告ID相同时，移除第二项并把第一项追加到末尾
        AdItem item0 = null;
        AdItem item1 = null;
        for (int i = 0; i < list.size(); i++) {
          if (i == 0) {
            item0 = list.get(0);
          } else if (i == 1) {
            item1 = list.get(1);
            if (item1.adId.equals(item0.adId)) {
              list.remove(1);
              list.add(item0);
            }
          }
        }

        ArrayList<AdItem> copy = new ArrayList<>();
        copy.addAll(list);
        loader.adList = copy;
        InterstitialAdShower.getInstance().show();
      }
      //开屏广告
      if (adResponse.getStartScreenAccSuportAdChannelsList() != null) {
        String[] order = AdChannelOrders.mainOrder;
        Log.e("a", "获取开屏广告物料");
        HomeOpenAdHandler loader = HomeOpenAdHandler.getInstance();
        List<AdItem> list = adResponse.getStartScreenAccSuportAdChannelsList();
        Objects.requireNonNull(loader);

        // 前两项广告ID相同时，移除第二项并把第一项追加到末尾
        AdItem item0 = null;
        AdItem item1 = null;
        for (int i = 0; i < list.size(); i++) {
          if (i == 0) {
            item0 = list.get(0);
          } else if (i == 1) {
            item1 = list.get(1);
            if (item1.adId.equals(item0.adId)) {
              list.remove(1);
              list.add(item0);
            }
          }
        }

        ArrayList<AdItem> copy = new ArrayList<>();
        copy.addAll(list);
        loader.adList = copy;
        HomeOpenAdHandler.getInstance().show();
      }
      //老虎机广告
      if (adResponse.getSlotMachineAccSuportAdChannelsList() != null) {
        String[] order = AdChannelOrders.mainOrder;
        Log.e("a", "获取老虎机广告物料");
        AdLoader loader = AdLoader.getInstance();
        List<AdItem> list = adResponse.getSlotMachineAccSuportAdChannelsList();
        Objects.requireNonNull(loader);

        // 前两项广告ID相同时，移除第二项并把第一项追加到末尾
        AdItem item0 = null;
        AdItem item1 = null;
        for (int i = 0; i < list.size(); i++) {
          if (i == 0) {
            item0 = list.get(0);
          } else if (i == 1) {
            item1 = list.get(1);
            if (item1.adId.equals(item0.adId)) {
              list.remove(1);
              list.add(item0);
            }
          }
        }

        ArrayList<AdItem> copy = new ArrayList<>();
        copy.addAll(list);
        loader.adList = copy;
        AdLoader.getInstance().show();
      }
    } else {
      // With no parsed response, each loader is still triggered, in the same order as above, using
      // whatever list it held before this call.
      String[] order = AdChannelOrders.mainOrder;
      Log.i("a", "默认获取主界面插屏广告物料");
      InterstitialAdLoader.getInstance().loadNext();

      Log.i("a", "默认获取工作室广告物料--视频列表原生");
      AdPreloader.getInstance().show();

      Log.i("a", "默认获取工作室广告物料--视频列表原生");
      InterstitialAdShower.getInstance().show();

      Log.i("a", "默认获取开屏广告物料");
      HomeOpenAdHandler.getInstance().show();

      Log.e("a", "默认获取老虎机广告物料");
      AdLoader.getInstance().show();
    }

  }
}
