/*
 * Lets the user seek the controller's media player from the seek bar, scaling its progress by the
 * duration. While a drag lasts, the dragging flag is set and the periodic progressRunnable is
 * removed. When the drag ends, the flag is cleared, show(5000) is called and the runnable is
 * posted again.
 */
package player;

import android.widget.SeekBar;

import com.obsavel.ijkplayer_ui.VideoFragmentController;

/**
 * The controller's seek bar, in per-mille of the duration (0..1000).
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoFragmentController controller;

    public SeekBarListener(VideoFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.dragging = true;
        controller.removeCallbacks(controller.progressRunnable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser || controller.mediaPlayer == null) {
            return;
        }
        // The long multiply keeps duration times progress from overflowing int. For example, 90000
        // ms at progress 250 gives 22500 ms.
        long position = (long) controller.mediaPlayer.getDuration() * progress / 1000L;
        controller.mediaPlayer.seekTo((int) position);
        if (controller.playedTimeView != null) {
            controller.playedTimeView.setText(controller.stringForTime((int) position));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.dragging = false;
        controller.show(5000);
        controller.post(controller.progressRunnable);
    }
}
