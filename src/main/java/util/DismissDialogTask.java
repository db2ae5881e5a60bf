package util;

import android.app.Dialog;

/**
 * Closes the folder fragments' loading dialog when its time is up.
 */
public final class DismissDialogTask implements Runnable {
    public final Dialog dialog;

    public DismissDialogTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
