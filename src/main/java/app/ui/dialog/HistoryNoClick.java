/*
 * Any click dismisses the dialog passed in at construction; the clicked view is not used.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog.
 */
public final class HistoryNoClick implements View.OnClickListener {
    public final Dialog dialog;

    public HistoryNoClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
