/*
 * A click dismisses whatever dialog DialogManage.dialogDevice holds at that moment, rather than
 * one captured at construction; when that field is null nothing happens.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsavel.videoscreen.dialog.DialogManage;

/**
 * Closes the device picker.
 */
public final class CancelDeviceListener implements View.OnClickListener {
    public final Context context;

    public CancelDeviceListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = DialogManage.dialogDevice;
        if (dialog != null) dialog.dismiss();
    }
}
