/*
 * Handles the result of leaving a DLNA picture cast. On success it sets the shared controller's
 * transportState to 4, resets the static cast position to 0 and finishes the activity. On error it
 * does nothing, so the activity stays open.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.obsavel.videoscreen.activity.PicCastActivity;
import app.callback.CastCallback;
import dlna.control.MediaRendererController;

public final class PicCastExitCallback implements CastCallback {
    public final PicCastActivity activity;

    public PicCastExitCallback(PicCastActivity picCastActivity) {
        this.activity = picCastActivity;
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess() {
        MediaRendererController instance = MediaRendererController.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "MediaRendererController.getInstance()");
        instance.transportState = 4;
        // castPosition is static, so resetting it affects every PicCastActivity, not only this
        // one.
        PicCastActivity.castPosition = 0;
        this.activity.finish();
    }
}
