/*
 * Click handler that only dismisses the dialog it was given; it writes no field and posts no
 * event, so nothing typed in the dialog is kept.
 */
package com.obsavel.videoscreen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the add dialog without saving.
 */
public final class IpTvCancelListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public IpTvCancelListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
