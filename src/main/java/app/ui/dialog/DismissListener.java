/*
 * The shared instance clears DialogManage.dialogMiracast only when the dismissed dialog is that
 * same object, so a newer picker stored there is left alone.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.obsavel.videoscreen.dialog.DialogManage;

/**
 * Forgets the Miracast picker once it is dismissed.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (DialogManage.dialogMiracast == dialog) {
            DialogManage.dialogMiracast = null;
        }
    }
}
