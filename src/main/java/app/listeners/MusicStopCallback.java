package app.listeners;

import app.callback.CastCallback;
import dlna.control.MediaRendererController;
import com.obsavel.videoscreen.activity.MusicCastActivity;

/**
 * Callback that sets the transport state to 4, clears the playing music and closes the MusicCastActivity on success.
 */
public final class MusicStopCallback implements CastCallback {

    public final MusicCastActivity activity;

    /**
     * Constructor to initialize the listener with the parent activity.
     */
    public MusicStopCallback(MusicCastActivity activity) {
        this.activity = activity;
    }

    /**
     * Called on success; sets the transport state of the control manager to 4 and closes the page.
     */
    @Override
    public void onSuccess() {
        MediaRendererController controlManager = MediaRendererController.getInstance();
        controlManager.transportState = 4;
        // 清除数据
        MusicCastActivity.playingMusic = null;
        // 关闭页面
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
