/*
 * Works either as a dismiss button for an AlertDialog or as a next-item button for a
 * VideoFragment, and the constructor fixes which. The next-item path pauses current playback, then
 * reads the loop mode from the "Pref" preferences to choose between the next item and a random
 * one.
 */
package app.player.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obsavel.ijkplayer_ui.VideoFragment;

public final class DialogOrPlayClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogOrPlayClickListener(AlertDialog whiteRate) {
        mode = 0;
        target = whiteRate;
    }

    public DialogOrPlayClickListener(VideoFragment fragment) {
        mode = 1;
        target = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AlertDialog iap3 = (AlertDialog) target;

                iap3.dismiss();
                break;
            }
            default: {
                VideoFragment fragment = (VideoFragment) target;
                // Pausing and resetting first stops the current item before the playback manager
                // switches.
                if (fragment.videoView.isPlaying()) {
                    fragment.videoView.pause();
                    fragment.resetPlayerState();
                }
                // Loop modes 0, 1, 3 and 4 all advance with playNext(true, ...), mode 2 picks at
                // random, and any other stored value leaves playback paused.
                int i6 = fragment.getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getInt("key_loop_item", 0);
                if (i6 == 0 || i6 == 1) {
                    fragment.getPlaybackManager().playNext(true, fragment.videoData.getPath());
                    return;
                } else if (i6 == 2) {
                    fragment.getPlaybackManager().playRandom();
                    return;
                } else if (i6 == 3 || i6 == 4) {

                    fragment.getPlaybackManager().playNext(true, fragment.videoData.getPath());
                }
                break;
            }
        }
    }
}
