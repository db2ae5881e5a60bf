/*
 * Receives audio focus changes for a VideoFragment and only writes each focus code to the error
 * log under the fragment's TAG, without pausing or resuming anything.
 */
package app.player.listeners;

import android.media.AudioManager;
import android.util.Log;

import com.obsavel.ijkplayer_ui.VideoFragment;

public final class AudioFocusLogger implements AudioManager.OnAudioFocusChangeListener {
    public final VideoFragment fragment;

    public AudioFocusLogger(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Log.e(fragment.TAG, "focusChange: " + focusChange);
    }
}
