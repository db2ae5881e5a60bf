package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.obsavel.videoscreen.activity.HelpActivity;

/**
 * Opens the help screen on casting to a TV.
 */
public final class DeviceHelpListener implements View.OnClickListener {
    public final Context context;

    public DeviceHelpListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.start(context);
    }
}
