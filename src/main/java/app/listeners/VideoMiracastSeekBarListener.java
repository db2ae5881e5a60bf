/*
 * Seeks Miracast video playback when the user releases the progress bar, logging the same drag
 * event as VideoCastSeekBarListener; changes during the drag are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import app.analytics.Analytics;

import com.obsavel.videoscreen.activity.VideoMiracastActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoMiracastSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoMiracastActivity activity;

    public VideoMiracastSeekBarListener(VideoMiracastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Analytics.getInstance(activity).logEvent("VIDEO_CAST_DRAG", "视频页拖拽视频轴");
        // checkNotNull throws before getProgress if a null bar is passed.
        Intrinsics.checkNotNull(seekBar);
        // The progress is passed unchanged, e.g. progress 90 becomes seekToSecond(90).
        activity.seekToSecond(seekBar.getProgress());
    }
}
