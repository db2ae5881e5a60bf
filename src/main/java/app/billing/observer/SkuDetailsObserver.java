/*
 * Rebuilds the view model's skuDetailsMap from each SKU details result, keyed by each item's b()
 * value, and then tells the optional SkuDetailsCallback that the details are loaded.
 */
package app.billing.observer;

import android.util.Log;

import androidx.lifecycle.Observer;

import callback.SkuDetailsCallback;
import com.android.billingclient.api.SkuDetails;
import app.billing.result.PurchaseResult;

import java.util.HashMap;
import java.util.List;

public final class SkuDetailsObserver implements Observer<PurchaseResult> {

    public final BillingViewModel viewModel;
    /**
     * May be null, in which case the map is still rebuilt but nobody is notified.
     */
    public final SkuDetailsCallback skuDetailsCallback;

    /**
     * Keeps the subscriptions' details with no one to tell (MainActivity's SubscriptionObserver).
     */
    public SkuDetailsObserver(BillingViewModel viewModel) {
        this(viewModel, null);
    }

    public SkuDetailsObserver(BillingViewModel viewModel, SkuDetailsCallback skuDetailsCallback) {
        this.viewModel = viewModel;
        this.skuDetailsCallback = skuDetailsCallback;
    }

    @Override
    public final void onChanged(final PurchaseResult result) {
        // The map is replaced on every change, even a failed one with null data, so it then stays
        // empty; items with the same b() value keep the later one.
        viewModel.skuDetailsMap = new HashMap<>();
        if (result.data != null) {
            Log.d("GooglePlayBilling",
                    new StringBuilder("skuDetails.size:").append(((List<SkuDetails>) (result.data)).size()).toString());
            for (SkuDetails skuDetails : (List<SkuDetails>) (result.data)) {
                viewModel.skuDetailsMap.put(skuDetails.b(), skuDetails);
                Log.d(skuDetails.b(), skuDetails.toString());
            }
        }

        // Called even when data was null, so the callback must handle an empty map.
        SkuDetailsCallback callback = skuDetailsCallback;
        if (callback != null) {
            callback.onSkuDetailsLoaded();
        }
    }

}
