package controller;

import android.view.View;
import android.widget.MediaController;

/**
 * The player's control overlay as IjkVideoView drives it.
 */
public interface MediaControllerView {
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void hide();

    void show(int timeout);
}
