/*
 * A lazily created shared loader for one native ad. loadAd fixes the placement id on its first
 * call and reuses it afterwards. It then builds a new NativeAd, attaches a listener and starts
 * loading, logging analytics events for start, success and failure. A failed load passes control
 * to AdPreloader.show().
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads2.AdPreloader;
import app.analytics.Analytics;

/**
 * facebook广告加载器
 */
public class FacebookAdLoader {
  /**
   * 原生广告
   */
  public NativeAd nativeAd;
  /**
   * 是否已加载
   */
  public boolean loaded = false;
  /**
   * 展示位置ID
   */
  public String placementId = "";
  /**
   * 上下文
   */
  public Context context;
  /**
   * 实例
   */
  public static FacebookAdLoader instance;

  /**
   * 获取实例
   *
   * @return {@link FacebookAdLoader}
   */
  public static FacebookAdLoader getInstance() {
    if (instance == null) {
      instance = new FacebookAdLoader();
    }
    return instance;
  }

  /**
   * 加载广告
   *
   * @param context 上下文
   * @param adId 广告位ID
   */
  public void loadAd(Context context, String adId) {
    this.context = context;
    // The first placement id wins: once placementId is set, later adId arguments are ignored. For
    // example, loadAd(ctx, "x") followed by loadAd(ctx, "y") loads "x" both times. A null or empty
    // first id is replaced by the fixed default string, which then sticks in the same way.
    if (placementId.equals("")) {
      if (adId == null || adId.equals("")) {
        adId = "YOUR_FACEBOOK_PLACEMENT_ID";
      }
    } else {
      adId = placementId;
    }
    placementId = adId;

    loaded = false;
    nativeAd = new NativeAd(this.context, placementId);

    nativeAd.setAdListener(new NativeAdListener() {
      @Override
      public void onMediaDownloaded(Ad ad) {
      }

      @Override
      public void onError(Ad ad, AdError error) {
        Log.e("FBAdForMyStudio", new StringBuilder("facebook 工作室原生广告加载失败")
                .append(error.getErrorMessage()).toString());
        Analytics.getInstance(FacebookAdLoader.this.context).logEvent("AD_STUDIO_LOAD_FAIL", "工作室原生广告加载失败");
        AdPreloader.getInstance().show();
      }

      @Override
      public void onAdLoaded(Ad ad) {
        Log.e("FBAdForMyStudio", " fb工作室原生广告加载成功===facebook");
        // Cleared at the start of each load, so a later failed load leaves it false.
        loaded = true;
        Analytics.getInstance(FacebookAdLoader.this.context).logEvent("AD_STUDIO_LOAD_SUCCESS", "工作室原生广告加载成功");
      }

      @Override
      public void onAdClicked(Ad ad) {
      }

      @Override
      public void onLoggingImpression(Ad ad) {
      }
    });

    nativeAd.loadAd();
    Analytics.getInstance(this.context).logEvent("AD_STUDIO_LOAD", "工作室原生广告加载");
  }
}
