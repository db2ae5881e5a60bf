/*
 * A click closes the dialog first and then forwards the same view to the wrapped listener; the
 * stored activity is never read.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then runs the exit listener.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final Activity activity;
    public final View.OnClickListener listener;
    public final Dialog dialog;

    public ExitClickListener(Activity activity, View.OnClickListener listener, Dialog dialog) {
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Because the dismiss happens first, the dialog is already closing when the wrapped
        // listener runs.
        dialog.dismiss();
        listener.onClick(v);
    }
}
