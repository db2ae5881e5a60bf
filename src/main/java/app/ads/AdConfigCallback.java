/*
 * Receives the result of the global ad config request. On success the JSON is cached in
 * preferences and then applied; on failure the last cached JSON is applied instead, so the
 * previous config keeps being used.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.obsavel.videoscreen.VsCommunity.Api.VSApiInterFace;

import java.util.Objects;

import ads3.AdPrefs;

public final class AdConfigCallback implements VSApiInterFace {
  public final AdConfigManager loader;
  public final Context context;

  public AdConfigCallback(AdConfigManager loader, Context context, Handler handler) {
    this.loader = loader;
    this.context = context;
  }

  @Override
  public final void VideoShowActionApiCallBake(String appID, int status, String json) {
    AdConfigManager loader = this.loader;
    Context context = this.context;
    Objects.requireNonNull(loader);
    if (status == 1) {
      Log.e("d", "获取全局广告配置成功：" + json);
      // The JSON is stored before parsing, so the failure branch can reuse it later even if this
      // copy fails to apply.
      AdPrefs.putStringPref(context, "app_ad_channel", json);

      // Errors are logged and caught here, so a bad config does not propagate out of the callback.
      try {
        AdConfigManager.applyConfig(json);
      } catch (Throwable e) {
        Log.e("d", e.toString());
      }
    } else {
      Log.e("d", "获取全局广告配置失败");
      String result = AdPrefs.getStringPref(context, "app_ad_channel");
      Log.e("d", "获取全局广告配置失败" + result);

      try {
        AdConfigManager.applyConfig(result);
      } catch (Throwable e) {
        Log.e("d", e.toString());
      }
    }

  }
}
