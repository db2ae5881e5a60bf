/*
 * Dismisses the dialog passed to the constructor on any click; the clicked view is not used.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogNoClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogNoClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
