package listener;

import android.app.Activity;
import android.app.Dialog;

import com.obsavel.videoscreen.dialog.DialogManage;

import cast.framework.ControlManager;

/**
 * Cast state listener registered by MainActivity: a change of the Cast state redraws the open
 * device picker, whose Chromecast row follows that state.
 */
public final class CastInitCallback implements ControlManager {
    public final Activity activity;

    public CastInitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCastStateChanged(int state) {
        Dialog dialog = DialogManage.dialogDevice;
        if (dialog != null && dialog.isShowing()) {
            DialogManage.INSTANCE.updateDeviceDialog(activity, dialog);
        }
    }
}
