/*
 * On a successful stop, sets the shared renderer controller's transport state, clears the static
 * current video and closes the cast screen; errors are ignored.
 */
package app.listeners;

import dlna.control.MediaRendererController;
import app.callback.CastCallback;

import com.obsavel.videoscreen.activity.VideoCastActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCastStopCallback implements CastCallback {

    public final VideoCastActivity activity;

    public VideoCastStopCallback(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        MediaRendererController controller = MediaRendererController.getInstance();
        Intrinsics.checkNotNullExpressionValue(controller, "ControlManager.getInstance()");
        controller.transportState = 4;
        // currentVideo is static, so clearing it affects every VideoCastActivity, not only this
        // one.
        VideoCastActivity.currentVideo = null;
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
