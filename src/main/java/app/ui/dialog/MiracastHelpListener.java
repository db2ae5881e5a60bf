package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.obsavel.videoscreen.activity.HelpActivity;

/**
 * Help button of the Miracast picker: opens the help screen, which in Miracast mode explains how
 * to connect.
 */
public final class MiracastHelpListener implements View.OnClickListener {
    public final Context context;

    public MiracastHelpListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.start(context);
    }
}
