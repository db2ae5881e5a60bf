/*
 * A click asks the playlist presenter to play the next item, then resets the floating window's
 * play button by setting both its tag and its image level to 0.
 */
package app.subtitle;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.PlayListPresenter;

public final class FloatingNextClickListener implements View.OnClickListener {
    public final Context context;

    public FloatingNextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The current floating video's path is passed, or null when no current video is set;
        // getCurrentVideo is read once for the check and again for the path.
        PlayListPresenter.getInstance(context).playNext(true, FloatingPlayerManager.INSTANCE.getCurrentVideo() != null ? FloatingPlayerManager.INSTANCE.getCurrentVideo().path : null);
        View floatingView = FloatingPlayerManager.INSTANCE.getFloatingView();
        if (floatingView != null) {
            ImageButton playButton = (ImageButton)floatingView.findViewById(R.id.imbFloatingPlay);
            if (playButton != null) {
                playButton.setTag(0);
            }
        }

        // The floating view and its button are looked up again before each reset step, so a window
        // that is missing at either step is skipped without failing.
        floatingView = FloatingPlayerManager.INSTANCE.getFloatingView();
        if (floatingView != null) {
            ImageButton playButton = (ImageButton)floatingView.findViewById(R.id.imbFloatingPlay);
            if (playButton != null) {
                playButton.setImageLevel(0);
            }
        }

    }
}
