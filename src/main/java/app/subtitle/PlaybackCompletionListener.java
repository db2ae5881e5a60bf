/*
 * Puts the floating player into its paused state when playback ends. imbFloatingPlay in
 * displayView gets tag 1 and image level 1, and background playback is switched off, so a later
 * tag check reads the player as paused.
 */
package app.subtitle;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.casttotv.screenmirroring.castwebbrowser.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlaybackCompletionListener implements IMediaPlayer.OnCompletionListener {
    public final View displayView;
    public final Context context;

    public PlaybackCompletionListener(View displayView, Context context) {
        this.displayView = displayView;
        this.context = context;
    }

    @Override
    public final void onCompletion(IMediaPlayer player) {
        ImageButton playButton = (ImageButton)this.displayView.findViewById(R.id.imbFloatingPlay);
        playButton.setTag(1);
        ((ImageButton)this.displayView.findViewById(R.id.imbFloatingPlay)).setImageLevel(1);
        FloatingPlayerManager.INSTANCE.setBackgroundPlayback(this.context, false);
    }
}
