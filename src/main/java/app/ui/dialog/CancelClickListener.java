/*
 * A click only dismisses the dialog given at construction; the activity is stored but not read, so
 * the screen behind the dialog stays open.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog and keeps the activity open.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CancelClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
