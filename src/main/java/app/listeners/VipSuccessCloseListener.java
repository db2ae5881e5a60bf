package app.listeners;

import android.view.View;

import com.obsavel.videoscreen.activity.VipBuySuccessActivity;

/**
 * Listener for handling the click event on the close button in the VIP purchase success screen.
 * This listener allows the user to close the VIP purchase success activity.
 */
public final class VipSuccessCloseListener implements View.OnClickListener {

    // Reference to the VipBuySuccessActivity instance
    public final VipBuySuccessActivity activity;

    /**
     * Constructor to initialize the listener with the associated VipBuySuccessActivity.
     *
     * @param activity The VipBuySuccessActivity instance that this listener will operate on.
     */
    public VipSuccessCloseListener(VipBuySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the user clicks the close button.
     * This method finishes the current activity, effectively closing the VIP purchase success screen.
     *
     * @param view The view that was clicked (the close button).
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
