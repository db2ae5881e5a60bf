/*
 * Reports one successful Purchase to the statistics SDK with its order id, SKU, time and token,
 * but only when the view model has a stats callback. A failed result or null data is ignored and
 * no failure callback is made.
 */
package app.billing.observer;

import androidx.lifecycle.Observer;

import callback.PurchaseCallback;
import callback.StatsCallback;
import com.android.billingclient.api.Purchase;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import app.billing.result.PurchaseResult;
import stats.StatsHelper;

public final class PurchaseReportObserver implements Observer<PurchaseResult> {

    public final BillingViewModel viewModel;

    public PurchaseReportObserver(BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final PurchaseResult result) {
        // data is cast to Purchase below, so any other non-null type throws ClassCastException.
        if (result.success) {

            if (result.data != null) {
                PurchaseCallback callback = viewModel.purchaseCallback;
                if (callback != null) {
                    // Only the purchase details are read here.
                    ((Purchase) result.data).e();
                    ((Purchase) result.data).d();
                    ((Purchase) result.data).c();
                    ((Purchase) result.data).a();
                }
                StatsCallback callback2 = viewModel.statsCallback;
                if (callback2 != null) {
                    // The values are read as e, d, c, a but passed to eventReportPurchase as order
                    // id, SKU, time and token, so the argument order differs from the read order.
                    String sku = ((Purchase) result.data).e();
                    String purchaseToken = ((Purchase) result.data).d();
                    long purchaseTime = ((Purchase) result.data).c();
                    String orderId = ((Purchase) result.data).a();
                    // Creates the StatsHelper singleton lazily before reporting.
                    if (StatsHelper.instance == null) {
                        StatsHelper.instance = new StatsHelper();
                    }
                    EnjoyStaInternal.getInstance().eventReportPurchase(orderId, sku, purchaseTime, purchaseToken);
                }
            }

        }
    }

}
