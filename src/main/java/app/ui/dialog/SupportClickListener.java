package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.obsavel.videoscreen.activity.HelpActivity;

/**
 * Opens the help screen, which says which TVs can be cast to.
 */
public final class SupportClickListener implements View.OnClickListener {
    public final Context context;

    public SupportClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.start(context);
    }
}
