/*
 * Applies a finished swipe seek. It seeks to the fragment's seekPosition, shows that time, and
 * sets the seek bar from swipePosition, using the position field as the divisor.
 */
package app.player.listeners;

import com.obsavel.ijkplayer_ui.VideoFragment;
import com.obsavel.ijkplayer_ui.VideoFragmentController;

public final class SeekProgressTask implements Runnable {
    public final VideoFragment fragment;
    public final int position;

    public SeekProgressTask(VideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        VideoFragment fragment = this.fragment;
        int iPosition = this.position;

        try {
            fragment.videoView.seekTo(fragment.seekPosition);
            VideoFragmentController controller = fragment.videoController;
            controller.playedTimeView.setText(controller.stringForTime(fragment.seekPosition));
            long swipePosition = fragment.swipePosition;
            int progress = 0;

            if (iPosition != 0) {
                // Scales by 1000: swipePosition 30000 over position 120000 gives 30000000 / 120000
                // = 250. The long math avoids int overflow, and a zero divisor leaves progress at
                // 0.
                progress = (int) ((swipePosition * 1000L) / ((long) iPosition));
            }

            fragment.videoController.seekBar.setProgress(progress);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
