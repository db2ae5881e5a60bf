package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the Miracast tips dialog, unless its activity is already going away.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public CloseClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
