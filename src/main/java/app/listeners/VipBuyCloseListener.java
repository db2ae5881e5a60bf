package app.listeners;

import android.view.View;

import com.obsavel.videoscreen.activity.VipBuyActivity;

/**
 * Listener for handling the click event on the close button in the VIP purchase screen.
 * This listener allows the user to close the VIP purchase activity.
 */
public final class VipBuyCloseListener implements View.OnClickListener {

    // Reference to the VipBuyActivity instance
    public final VipBuyActivity activity;

    /**
     * Constructor to initialize the listener with the associated VipBuyActivity.
     *
     * @param activity The VipBuyActivity instance that this listener will operate on.
     */
    public VipBuyCloseListener(VipBuyActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the user clicks the close button.
     * This method finishes the current activity, effectively closing the VIP purchase screen.
     *
     * @param view The view that was clicked (the close button).
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
