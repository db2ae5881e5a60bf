/*
 * Applies the given playback speed once the ijk player is prepared, then after 500 ms switches the
 * floating player manager into background playback using the captured context. If getHideHandler
 * returns null, the speed is still set but the delayed step is skipped.
 */
package app.subtitle;

import android.content.Context;
import android.os.Handler;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class SpeedPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final float speed;
    public final Context context;

    public SpeedPreparedListener(float speed, Context context) {
        this.speed = speed;
        this.context = context;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        iMediaPlayer.setSpeed(this.speed);
        Handler mHandler = FloatingPlayerManager.INSTANCE.getHideHandler();
        if (mHandler != null)
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FloatingPlayerManager.INSTANCE.
                        setBackgroundPlayback(context, true);
                }
            }, 500L);
    }
}
