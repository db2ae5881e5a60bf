/*
 * Runs when the player finishes preparing a source. It clears the loading dialog, shows the
 * controls, keeps the prepared player on the fragment, restores the chosen speed and marks the
 * download service active; PlaybackCompletionListener reverses that last flag.
 */
package app.player.listeners;

import android.util.Log;

import com.obsavel.ijkplayer_ui.VideoFragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class MediaPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final VideoFragment fragment;

    public MediaPreparedListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        VideoFragment fragment = this.fragment;
        Log.e(fragment.TAG, "setOnPreparedListener");
        fragment.dismissLoadingDialog();
        if (fragment.wasPaused) {
            fragment.wasPaused = false;
        }

        fragment.videoController.show(5000);

        fragment.mediaPlayer = iMediaPlayer;
        // Reapplies any earlier speed choice to the newly prepared player.
        if (fragment.currentSpeed != null) {
            Log.e(fragment.TAG, new StringBuilder("speedData----------").append(fragment.currentSpeed.label).toString());
            fragment.mediaPlayer.setSpeed(fragment.currentSpeed.speed);
        }

        fragment.updateDownloadService(true);
    }
}
