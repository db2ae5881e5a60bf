/*
 * When a cast command succeeds, sets transport state 2 on the shared MediaRendererController
 * singleton. Errors are ignored.
 */
package app.listeners;

import dlna.control.MediaRendererController;
import app.callback.CastCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LocalPlayCallback implements CastCallback {

    @Override
    public void onSuccess() {
        MediaRendererController controller = MediaRendererController.getInstance();
        // If getInstance returns null, a NullPointerException is thrown here and the state stays
        // unchanged.
        Intrinsics.checkNotNullExpressionValue(controller, "ControlManager.getInstance()");
        controller.transportState = 2;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
