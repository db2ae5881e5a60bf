package app.listeners;

import app.callback.CastCallback;
import dlna.control.MediaRendererController;

/**
 * Callback that sets the transport state of the control manager to 3 on success.
 */
public final class MusicPauseCallback implements CastCallback {

    /**
     * Called on success; sets the transport state of the control manager to 3.
     */
    @Override
    public void onSuccess() {
        MediaRendererController controlManager = MediaRendererController.getInstance();
        controlManager.transportState = 3;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
