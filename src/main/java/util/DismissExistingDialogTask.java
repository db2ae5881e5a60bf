package util;

import android.app.Dialog;

/**
 * Closes the folder fragments' loading dialog when its time is up.
 */
public final class DismissExistingDialogTask implements Runnable {
    public final Dialog dialog;

    public DismissExistingDialogTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
