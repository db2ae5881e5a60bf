/*
 * Reports the result of a DLNA picture cast for PicCastActivity. Failures log two failure events.
 * Success logs overall and per-source events chosen by the activity's typeFrom, then updates the
 * shared MediaRendererController and starts its polling.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.Analytics;
import com.obsavel.videoscreen.activity.PicCastActivity;
import app.callback.CastCallback;
import dlna.control.MediaRendererController;

public final class PicCastCallback implements CastCallback {
    public final PicCastActivity activity;

    public PicCastCallback(PicCastActivity picCastActivity) {
        this.activity = picCastActivity;
    }

    @Override
    public void onError(int i, String str) {
        // Errors only log events. The error code and message are not used.
        Analytics.getInstance(this.activity).logEvent("投屏总失败", "投屏总失败");
        Analytics.getInstance(this.activity).logEvent("CAST_FAIL", "投屏失败");
    }

    @Override
    public void onSuccess() {
        Analytics.getInstance(this.activity).logEvent("DLNA投屏成功", "DLNA投屏成功");
        Analytics.getInstance(this.activity).logEvent("投屏总成功", "投屏总成功");
        // Source events exist only for typeFrom 3 to 11. For example, typeFrom 4 logs
        // CAST_SUCCESS_IPTV, while a value such as 2 or 12 logs only the two general success
        // events above.
        if (this.activity.typeFrom == 3) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_PIC", "图片投屏成功");
        } else if (this.activity.typeFrom == 4) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_IPTV", "IPTV投屏成功");
        } else if (this.activity.typeFrom == 5) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_YOUTUBE", "YOUTUBE投屏成功");
        } else if (this.activity.typeFrom == 6) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_FACEBOOK", "FACEBOOK投屏成功");
        } else if (this.activity.typeFrom == 7) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_BUZZVIDEO", "BUZZVIDEO投屏成功");
        } else if (this.activity.typeFrom == 8) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_INSTAGRAM", "INSTAGRAM投屏成功");
        } else if (this.activity.typeFrom == 9) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_IMDB", "IMDB投屏成功");
        } else if (this.activity.typeFrom == 10) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_YAHOO", "YAHOO投屏成功");
        } else if (this.activity.typeFrom == 11) {
            Analytics.getInstance(this.activity).logEvent("CAST_SUCCESS_TWITTER", "TWITTER投屏成功");
        }
        MediaRendererController instance = MediaRendererController.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "MediaRendererController.getInstance()");
        // The controller singleton's transportState is set to 2 before startPolling is called, so
        // polling starts with that state already in place.
        instance.transportState = 2;
        MediaRendererController.getInstance().startPolling();
    }
}
