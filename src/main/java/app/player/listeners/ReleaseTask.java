/*
 * Runs teardown work picked by mode. Mode 0 detaches the player from MediaPlayerService, mode 1
 * stops and releases the fragment's video view, and the progress-bar constructor's mode 2 hides a
 * ContentLoadingProgressBar.
 */
package app.player.listeners;

import android.util.Log;

import androidx.core.widget.ContentLoadingProgressBar;

import com.obsavel.ijkplayer_ui.VideoFragment;
import com.obsavel.ijkplayer_ui.service.MediaPlayerService;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class ReleaseTask implements Runnable {
    public final int mode;
    public final Object target;

    public ReleaseTask(VideoFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }

    public ReleaseTask(ContentLoadingProgressBar contentLoadingProgressBarOriginal) {
        this.mode = 2;
        this.target = contentLoadingProgressBarOriginal;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                VideoFragment fragment = (VideoFragment) target;

                MediaPlayerService.setPlayer(null);
                Log.e(fragment.TAG, "player:release");
                break;
            case 1:
                VideoFragment fragment2 = (VideoFragment) target;

                // Each step rechecks videoView for null, and any Throwable is printed rather than
                // thrown, so a failing release does not propagate to the thread that runs this
                // task.
                try {
                    IjkVideoView ijkVideoView = fragment2.videoView;
                    if (ijkVideoView != null) {
                        ijkVideoView.stopPlayback();
                    }

                    IjkVideoView ijkVideoView2 = fragment2.videoView;
                    if (ijkVideoView2 != null) {
                        ijkVideoView2.release(true);
                    }

                    // The service's player is cleared only when the video view still exists.
                    if (fragment2.videoView != null) {
                        MediaPlayerService.setPlayer(null);
                    }

                    IjkMediaPlayer.native_profileEnd();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            // Every mode other than 0 and 1 casts target to ContentLoadingProgressBar, so this
            // branch matches only the progress-bar constructor.
            default:
                ContentLoadingProgressBar content = (ContentLoadingProgressBar) target;
                content.hide();
                break;
        }
    }
}
