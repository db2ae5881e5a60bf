/*
 * Handles the back control on the local media screen: inside a sub-list it shows the current tab
 * again, otherwise it closes the activity.
 */
package app.listeners;

import android.view.View;

import com.obsavel.videoscreen.activity.LocalMainActivity;

public final class LocalMainClickListener implements View.OnClickListener {

    public final LocalMainActivity activity;

    public LocalMainClickListener(LocalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (this.activity.inSubList) {
            // currentIndex returns the user to the tab the sub-list was opened from.
            this.activity.showTab(this.activity.currentIndex);
        } else {
            this.activity.finish();
        }
    }
}
