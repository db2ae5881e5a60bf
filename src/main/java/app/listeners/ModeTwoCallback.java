package app.listeners;

import callbacks.CastCallback;
import control.ControlManager;

/**
 * Callback that sets the transport state of the control manager to 2 on success.
 */
public final class ModeTwoCallback implements CastCallback {

    /**
     * Called on success; sets the transport state of the control manager to 2.
     */
    @Override
    public void onSuccess() {
        ControlManager controlManager = ControlManager.getInstance();
        controlManager.transportState = 2;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
