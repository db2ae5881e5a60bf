/*
 * Click handler that only dismisses the dialog it was built with, whichever view it is attached
 * to.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
