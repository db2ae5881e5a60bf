/*
 * Runs one of three deferred player actions on a VideoFragment, picked by mode: start playback of
 * the fragment's path, register the player with MediaPlayerService, or dismiss the speed dialog.
 */
package app.player.listeners;

import com.obsavel.ijkplayer_ui.VideoFragment;
import com.obsavel.ijkplayer_ui.service.MediaPlayerService;

public final class DelayedPlayerTask implements Runnable {
    public final int mode;
    public final VideoFragment fragment;

    public DelayedPlayerTask(VideoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                VideoFragment fragment = this.fragment;
                // Holding fragment.lock keeps the path, start, render and controller state
                // changing together for other code that locks the same object.
                synchronized (fragment.lock) {
                    fragment.videoView.setVideoPath(fragment.videoPath);
                    fragment.videoView.start();
                    fragment.videoView.setRender(2);
                    fragment.videoController.playing = true;
                    fragment.videoController.show(Integer.MAX_VALUE);
                }
                return;
            case 1:
                MediaPlayerService.setPlayer(this.fragment.videoView.mediaPlayer);
                break;
            // Any mode other than 0 and 1 lands here; SpeedSelectListener posts mode 2 half a
            // second after a speed pick.
            default:
                this.fragment.speedDialog.dismiss();
                break;
        }
    }
}
