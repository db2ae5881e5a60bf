/*
 * Gesture callback that toggles an IjkVideoView's media controls on a single tap, but only once
 * both its media player and media controller exist.
 */
package app.playerui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obsavel.ijkplayer_ui.view.IjkVideoView;

public class VideoTapListener extends GestureDetector.SimpleOnGestureListener {

    public final IjkVideoView player;

    public VideoTapListener(IjkVideoView player) {
        this.player = player;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (player.mediaPlayer != null && player.mediaController != null) {
            player.toggleMediaControls();
        }
        // The tap is reported as handled even when no toggle happens.
        return true;
    }
}
