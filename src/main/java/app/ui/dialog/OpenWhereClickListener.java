/*
 * A click starts MiracastTvHelpActivity with an explicit intent from the stored activity. Because
 * the launch comes from an activity, no new-task flag is needed.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obsavel.videoscreen.activity.MiracastTvHelpActivity;

/**
 * Shows where screen mirroring is found on the TV.
 */
public final class OpenWhereClickListener implements View.OnClickListener {
    public final Activity activity;

    public OpenWhereClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MiracastTvHelpActivity.class));
    }
}
