/*
 * Handles a SKU details query response. It first passes the BillingResult to the lifecycle's
 * handleBillingResult, then posts a PurchaseResult to either the subscription or the in-app
 * SkuDetails event. Which event gets it depends on the mode fixed at construction.
 */
package app.billing.observer;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;
import app.billing.result.PurchaseResult;

import java.util.List;

public final class SkuDetailsResponseListener {

    public final BillingClientLifecycle billingLifecycle;

    /**
     * true selects subsSkuDetails and false selects inAppSkuDetails.
     */
    public final boolean subscriptionMode;

    public SkuDetailsResponseListener(BillingClientLifecycle billingLifecycle, boolean subscriptionMode) {
        this.billingLifecycle = billingLifecycle;
        this.subscriptionMode = subscriptionMode;
    }

    public final void onSkuDetailsResponse(final BillingResult responseResult, final List<SkuDetails> skuDetailsList) {
        BillingClientLifecycle billingLifecycle_ = billingLifecycle;
        boolean subscriptionMode_ = subscriptionMode;

        Log.d("BillingLifecycle", "onSkuDetailsResponse");
        // Runs for every response before anything is posted, whatever the outcome.
        billingLifecycle_.handleBillingResult(responseResult);

        // A response code of 0 means the query succeeded.
        if (responseResult.responseCode == 0 && skuDetailsList != null) {
            if (subscriptionMode_) {
                billingLifecycle_.subsSkuDetails.postValue(new PurchaseResult<>(true, skuDetailsList));
            } else {
                billingLifecycle_.inAppSkuDetails.postValue(new PurchaseResult<>(true, skuDetailsList));
            }
        } else {
            if (subscriptionMode_) {
                LiveEventPoster.postResult(false, null, billingLifecycle_.subsSkuDetails);
            } else {
                LiveEventPoster.postResult(false, null, billingLifecycle_.inAppSkuDetails);
            }
        }
    }
}
