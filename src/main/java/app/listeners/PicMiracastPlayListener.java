/*
 * Receives Miracast playback callbacks for the picture screen and turns them into analytics
 * events. Play logs Miracast and overall success plus one per-source event chosen by the
 * activity's typeFrom. Error logs the overall failure. The stop, pause, progress and resume
 * callbacks do nothing.
 */
package app.listeners;

import app.analytics.Analytics;
import com.obsavel.miracast.selfinterface.PlayListener;
import com.obsavel.videoscreen.activity.PicMiracastActivity;

public final class PicMiracastPlayListener implements PlayListener {
    public final PicMiracastActivity activity;

    public PicMiracastPlayListener(PicMiracastActivity picMiracastActivity) {
        this.activity = picMiracastActivity;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPlay(long durationUs) {
        Analytics.getInstance(this.activity).logEvent("miracast投屏成功", "miracast投屏成功");
        Analytics.getInstance(this.activity).logEvent("投屏总成功", "投屏总成功");
        // The same table applies as in the DLNA callback: typeFrom 3 to 11 each log one source
        // event, and any other value logs none.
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
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onError(int errorCode) {
        // Only the overall failure event is logged here, and the error code is ignored.
        Analytics.getInstance(this.activity).logEvent("投屏总失败", "投屏总失败");
    }

    @Override
    public void onProgress(long position, long duration) {
    }

    @Override
    public void onResume() {
    }
}
