package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import app.cast.CastDialogs;

/**
 * The TV's screen mirroring is open: go on to the device picker.
 */
public final class OpenOkClickListener implements View.OnClickListener {
    public final Activity activity;

    public OpenOkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CastDialogs.showDeviceDialog(activity);
    }
}
