/*
 * Only dismisses its dialog; unlike DeleteConfirmClickListener it posts no event, so the bookmark
 * screen deletes nothing.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog.
 */
public final class DeleteCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
