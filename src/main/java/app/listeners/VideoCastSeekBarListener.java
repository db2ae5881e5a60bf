/*
 * Seeks cast video playback when the user releases the progress bar, logging a drag event first;
 * progress changes during the drag are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import app.analytics.Analytics;

import com.obsavel.videoscreen.activity.VideoCastActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCastSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoCastActivity activity;

    public VideoCastSeekBarListener(VideoCastActivity activity) {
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
        Intrinsics.checkNotNull(seekBar);
        // The bar's progress goes unchanged to seekTo, while VideoMiracastSeekBarListener passes
        // it to seekToSecond instead.
        activity.seekTo(seekBar.getProgress());
    }
}
