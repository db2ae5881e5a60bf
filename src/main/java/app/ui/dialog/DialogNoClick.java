/*
 * Dismisses the dialog passed to the constructor; the clicked view is not used.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogNoClick implements View.OnClickListener {
    public final Dialog dialog;

    public DialogNoClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
