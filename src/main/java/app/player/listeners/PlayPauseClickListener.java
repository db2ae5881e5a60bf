/*
 * Steps playback back for a VideoFragment. It pauses and resets the current item if it is playing,
 * then reads the loop mode from "Pref" and plays either the previous item or a random one.
 */
package app.player.listeners;

import android.content.Context;
import android.view.View;

import com.obsavel.ijkplayer_ui.VideoFragment;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final VideoFragment fragment;

    public PlayPauseClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        VideoFragment fragment = this.fragment;

        if (fragment.videoView.isPlaying()) {
            fragment.videoView.pause();
            fragment.resetPlayerState();
        }

        int i6 = fragment.getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getInt("key_loop_item", 0);
        // Modes 0, 1, 3 and 4 go to the previous item relative to the current path, 2 picks at
        // random, and any other value leaves playback paused.
        if (i6 == 0 || i6 == 1) {
            fragment.getPlaybackManager().playPrevious(fragment.videoData.getPath());
            return;
        }

        if (i6 == 2) {
            fragment.getPlaybackManager().playRandom();
            return;
        }

        if (i6 == 3 || i6 == 4) {
            fragment.getPlaybackManager().playPrevious(fragment.videoData.getPath());
        }
    }
}
