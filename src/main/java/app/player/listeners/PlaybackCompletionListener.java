/*
 * Decides what follows when an item finishes playing. It marks the download service inactive,
 * clears the loading dialog and posts an ActivityEvent on the default EventBus. It then reads the
 * loop mode and timer from the "Pref" preferences to stop, advance, replay or shuffle through the
 * playback manager.
 */
package app.player.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obsavel.ijkplayer_ui.PlayListPresenter;
import com.obsavel.ijkplayer_ui.VideoFragment;

import app.subtitle.PlayerPrefs;
import org.greenrobot.eventbus.EventBus;
import events.ActivityEvent;
import player.model.MediaInfo2;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlaybackCompletionListener implements IMediaPlayer.OnCompletionListener {
    public final VideoFragment fragment;

    public PlaybackCompletionListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        VideoFragment fragment = this.fragment;
        fragment.updateDownloadService(false);
        Log.e(fragment.TAG, "onCompletion");
        fragment.dismissLoadingDialog();

        EventBus.getDefault().post(new ActivityEvent(fragment.getActivity()));

        Context context = fragment.getContext();
        String str = "Pref";

        SharedPreferences sharedPreferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
        int i6 = sharedPreferences.getInt("key_loop_item", 0);

        // A timer value of 5 is used up here: it is reset to 0 and forces mode 0, so playback
        // stops after this item whatever loop mode is set.
        if (sharedPreferences.getInt("key_item_timer", 0) == 5) {
            sharedPreferences.edit().putInt("key_item_timer", 0).apply();
            i6 = 0;
        }

        if (i6 != 0) {
            if (i6 != 1) {
                if (i6 != 2) {
                    if (i6 != 3) {
                        // Mode 4 advances with playNext(true, ...); unlisted values fall through
                        // and do nothing.
                        if (i6 == 4) {
                            fragment.getPlaybackManager().playNext(true, fragment.videoData.getPath());
                        }
                    } else {
                        // Mode 3 replays the manager's current item.
                        fragment.getPlaybackManager().playItem(fragment.getPlaybackManager().currentItem);
                    }
                } else {
                    fragment.getPlaybackManager().playRandom();
                }
            } else {
                // Mode 1 advances with playNext(false, ...), unlike the next and previous buttons,
                // which pass true.
                fragment.getPlaybackManager().playNext(false, fragment.videoData.getPath());
            }
        } else {
            // Mode 0 stops. It stores the player position as the resume point for the playlist's
            // current item, lets the screen sleep and resets player state.
            MediaInfo2 item = PlayListPresenter.getInstance(fragment.getContext()).currentItem;
            PlayerPrefs.saveResumePosition(fragment.getContext(), item, fragment.videoView.getCurrentPosition());
            fragment.videoController.setKeepScreenOn(false);
            fragment.resetPlayerState();
        }
    }
}
