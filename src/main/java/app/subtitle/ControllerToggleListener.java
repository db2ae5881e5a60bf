/*
 * Makes the floating controller bar visible when the floating view is tapped, and restarts the
 * auto-hide timer on every tap, even when the bar was already showing.
 */
package app.subtitle;

import android.view.View;
import android.widget.RelativeLayout;

import com.casttotv.screenmirroring.castwebbrowser.R;

public final class ControllerToggleListener implements View.OnClickListener {
    public final View displayView;

    public ControllerToggleListener(View view) {
        this.displayView = view;
    }

    @Override
    public final void onClick(View view) {
        View displayView = this.displayView;
        RelativeLayout rlFloatingController = (RelativeLayout)displayView.
            findViewById(R.id.rlFloatingController);
        // INVISIBLE and GONE both count as hidden here; the bar is looked up again by id before
        // being shown.
        if (!(rlFloatingController.getVisibility() == View.VISIBLE)) {
            View displayView2 = this.displayView;
            RelativeLayout rlFloatingController2 = (RelativeLayout)displayView2.
                findViewById(R.id.rlFloatingController);
            rlFloatingController2.setVisibility(View.VISIBLE);
        }
        FloatingPlayerManager.INSTANCE.resetHideTimer();
    }
}
