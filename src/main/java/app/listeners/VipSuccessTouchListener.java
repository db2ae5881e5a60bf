package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.obsavel.videoscreen.activity.VipBuySuccessActivity;

/**
 * Listener for handling touch events on the VIP purchase success screen.
 * This listener controls when the auto-scroll should be stopped or resumed based on user interaction.
 */
public final class VipSuccessTouchListener implements View.OnTouchListener {

    // Reference to the VipBuySuccessActivity instance
    public final VipBuySuccessActivity activity;

    /**
     * Constructor to initialize the listener with the associated VipBuySuccessActivity.
     *
     * @param activity The VipBuySuccessActivity instance that this listener will operate on.
     */
    public VipSuccessTouchListener(VipBuySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a touch event is dispatched to a view.
     * This method controls the auto-scroll behavior based on the type of touch event:
     * - If the user presses down on the screen (MotionEvent.ACTION_DOWN), the auto-scroll is stopped.
     * - If the user lifts their finger (MotionEvent.ACTION_UP) or the gesture is cancelled
     *   (MotionEvent.ACTION_CANCEL), the auto-scroll is resumed.
     *
     * @param view The view that was touched.
     * @param event The motion event object.
     * @return Always false, so the event is not consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // Stop auto-scrolling when the user presses down on the screen
                this.activity.stopAutoScroll();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resume auto-scrolling when the user lifts their finger from the screen
                this.activity.startAutoScroll();
        }

        return false;
    }
}
