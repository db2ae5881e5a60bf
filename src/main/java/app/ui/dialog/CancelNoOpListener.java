/*
 * The shared instance dismisses the dialog held in DialogManage.dialogMiracast at click time; when
 * that field is null the click does nothing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.obsavel.videoscreen.dialog.DialogManage;

/**
 * Cancel of the Miracast picker: closes it.
 */
public final class CancelNoOpListener implements View.OnClickListener {
    public static final CancelNoOpListener INSTANCE = new CancelNoOpListener();

    @Override
    public void onClick(View v) {
        Dialog dialog = DialogManage.dialogMiracast;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
