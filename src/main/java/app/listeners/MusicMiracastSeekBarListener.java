package app.listeners;

import android.widget.SeekBar;

import app.analytics.Analytics;
import com.obsavel.videoscreen.pojo.MusicItem;
import com.obsavel.videoscreen.activity.MusicMiracastActivity;

import java.util.Objects;

/**
 * MusicMiracastSeekBarListener handles the interactions with the SeekBar in the MusicMiracastActivity.
 * It allows users to drag the progress bar and seek to different positions in the music.
 */
public final class MusicMiracastSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    // Reference to the hosting activity
    public final MusicMiracastActivity activity;

    /**
     * Constructor to initialize the listener with the parent activity.
     *
     * @param activity The MusicMiracastActivity instance.
     */
    public MusicMiracastSeekBarListener(MusicMiracastActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the progress value of the SeekBar changes.
     * Nothing is done here.
     *
     * @param seekBar The SeekBar that changed its progress.
     * @param progress The current progress value.
     * @param fromUser True if the progress was changed by the user.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // No behavior implemented in this method
    }

    /**
     * Called when the user starts dragging the SeekBar.
     * Nothing is done here.
     *
     * @param seekBar The SeekBar that the user started dragging.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No behavior implemented in this method
    }

    /**
     * Called when the user stops dragging the SeekBar.
     * Logs an analytics event and seeks the music to the specified progress position.
     *
     * @param seekBar The SeekBar that the user stopped dragging.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Log the event when the user stops dragging the SeekBar
        Analytics.getInstance(activity).logEvent("AUDIO_CAST_DRAG", "音频页拖动进度条");

        // Seek to the position where the user dropped the progress bar
        MusicMiracastActivity host = activity;
        Objects.requireNonNull(seekBar);
        int progress = seekBar.getProgress();  // Get the progress position from the SeekBar
        MusicItem playingItem = MusicMiracastActivity.currentMusic;  // Get the currently playing music item

        // Use the extracted 'progress' variable to seek
        host.seekTo(progress);
    }
}
