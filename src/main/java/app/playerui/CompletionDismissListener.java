/*
 * Dialog button handler that takes the IjkVideoView enclosing the given ErrorListener and calls
 * that view's completion listener, if one is set, with the view's media player. Pressing the
 * button therefore ends playback through the normal completion path.
 */
package app.playerui;

import android.content.DialogInterface;

import com.obsavel.ijkplayer_ui.view.IjkVideoView;


import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class CompletionDismissListener implements DialogInterface.OnClickListener {
    public final IjkVideoView.ErrorListener holder;

    public CompletionDismissListener(IjkVideoView.ErrorListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        IjkVideoView view = holder.this$0;
        IMediaPlayer.OnCompletionListener listener = view.onCompletionListener;
        if (listener != null) {
            listener.onCompletion(view.mediaPlayer);
        }
    }
}
