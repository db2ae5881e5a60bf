/*
 * Any click dismisses the dialog passed in at construction; the clicked view is not used.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the home screen's machine-ad dialog.
 */
public final class MachineAdCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public MachineAdCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
