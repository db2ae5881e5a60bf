/*
 * Toggles the floating player between playing and paused on each click. A clicked view tagged 0
 * counts as playing, so the click pauses the IjkVideoView; any other tag starts it. The
 * imbFloatingPlay button inside displayView gets the new tag and a matching image level, and
 * FloatingPlayerManager is told whether background playback is on.
 */
package app.subtitle;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import java.util.Objects;

// 点击暂停 或者播放
public final class PlayPauseClickListener implements View.OnClickListener {
    public final View displayView;
    public final IjkVideoView videoView;
    public final Context context;

    public PlayPauseClickListener(View displayView, IjkVideoView videoView, Context context) {
        this.displayView = displayView;
        this.videoView = videoView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Objects.equals boxes 0 to an Integer, so a null or non-Integer tag takes the start
        // branch.
        if (Objects.equals(view.getTag(), 0)) {
            ImageButton playButton = (ImageButton)this.displayView.findViewById(R.id.imbFloatingPlay);
            playButton.setTag(1);
            ((ImageButton)this.displayView.findViewById(R.id.imbFloatingPlay)).setImageLevel(1);
            this.videoView.pause();
            FloatingPlayerManager.INSTANCE.setBackgroundPlayback(this.context, false);
        } else {
            ImageButton playButton = (ImageButton)this.displayView.findViewById(R.id.imbFloatingPlay);
            playButton.setTag(0);
            ((ImageButton)this.displayView.findViewById(R.id.imbFloatingPlay)).setImageLevel(0);
            this.videoView.start();
            FloatingPlayerManager.INSTANCE.setBackgroundPlayback(this.context, true);
        }

    }
}
