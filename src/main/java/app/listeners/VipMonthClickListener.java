package app.listeners;

import android.view.View;

import app.analytics.Analytics;
import callback.BillingCallback;
import app.billing.BillingManager;
import app.cast.CastPreferences;
import org.greenrobot.eventbus.EventBus;
import v6.MessageEvent;
import com.obsavel.videoscreen.activity.VipBuyActivity;

/**
 * Listener for handling click events on the monthly VIP subscription purchase button.
 * This listener initiates the in-app purchase process for the monthly subscription.
 */
public final class VipMonthClickListener implements View.OnClickListener {

    // Reference to the VipBuyActivity instance
    public final VipBuyActivity activity;

    /**
     * Constructor to initialize the listener with the associated VipBuyActivity.
     *
     * @param activity The VipBuyActivity instance that this listener will operate on.
     */
    public VipMonthClickListener(VipBuyActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the user clicks on the monthly subscription button.
     * This method triggers the in-app purchase process for the monthly VIP package.
     *
     * @param view The view that was clicked (the monthly subscription button).
     */
    @Override
    public void onClick(View view) {
        Analytics analytics;

        // fromType 1 marks the page that was popped up actively
        if (activity.fromType == 1) {
            // Log the event for active pop-up subscription click
            analytics = Analytics.getInstance(activity);
            analytics.logEvent("SUB_CLICK_ACTIVE", "主动弹出订阅点击");
        } else {
            // Log the event for regular subscription click
            analytics = Analytics.getInstance(activity);
            analytics.logEvent("SUB_CLICK", "订阅点击");
        }

        // Create a BillingCallback to handle the purchase result
        BillingCallback callback = new BillingCallback() {

            /**
             * Called when the purchase is successfully completed.
             * Logs the success event and updates the app to reflect the new VIP status.
             */
            @Override
            public void onPurchaseSucceeded(String sku, String orderId, long amountMicros, String currencyCode) {
                Analytics analytics;

                // fromType 1 marks the page that was popped up actively
                if (activity.fromType == 1) {
                    // Log the event for active pop-up subscription purchase success
                    analytics = Analytics.getInstance(activity);
                    analytics.logEvent("SUB_SUCCESS_ACTIVE", "主动弹出购买成功");
                } else {
                    // Log the event for regular subscription purchase success
                    analytics = Analytics.getInstance(activity);
                    analytics.logEvent("SUB_SUCCESS", "购买成功");
                }

                // Update VIP status in the app's preferences
                CastPreferences.putBooleanPref(activity, "is_vip", true);

                // Broadcast the VIP status change event
                EventBus.getDefault().post(new MessageEvent(10010, null));

                // Close the VipBuyActivity after a successful purchase
                activity.finish();
            }

            /**
             * Called when the purchase does not complete.
             * Updates the VIP status in the app's preferences.
             */
            @Override
            public void onPurchaseFailed() {
                // Update VIP status in the app's preferences
                CastPreferences.putBooleanPref(activity, "is_vip", false);
            }
        };

        // Start the purchase process for the monthly subscription
        BillingManager.getInstance().purchase(activity, "casttotv.month.3", callback);
    }
}
