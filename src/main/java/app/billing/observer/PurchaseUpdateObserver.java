/*
 * Handles a purchase update result. A success with a Purchase tells the billing callback that the
 * purchase succeeded and reports it to the statistics SDK; a failed result or null data calls
 * onPurchaseFailed instead. Both callbacks are optional and skipped when null.
 */
package app.billing.observer;

import androidx.lifecycle.Observer;

import callback.BillingCallback;
import callback.StatsCallback;
import com.android.billingclient.api.Purchase;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import app.billing.result.PurchaseResult;
import stats.StatsHelper;

public final class PurchaseUpdateObserver implements Observer<PurchaseResult> {

    public final BillingViewModel viewModel;

    public PurchaseUpdateObserver(BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final PurchaseResult result) {
        if (result.success) {

            if (result.data != null) {
                BillingCallback callback = viewModel.billingCallback;
                if (callback != null) {
                    // Arguments go in the order e, a, c, d, which is the SKU, order id, time and
                    // token order that eventReportPurchase receives rearranged below.
                    callback.onPurchaseSucceeded(((Purchase) result.data).e(),
                            ((Purchase) result.data).a(),
                            ((Purchase) result.data).c(),
                            ((Purchase) result.data).d());
                }
                // The stats report runs independently of the billing callback, so it still happens
                // when no billing callback is set.
                StatsCallback callback2 = viewModel.statsCallback;
                if (callback2 != null) {
                    String sku = ((Purchase) result.data).e();
                    String purchaseToken = ((Purchase) result.data).d();
                    long purchaseTime = ((Purchase) result.data).c();
                    String orderId = ((Purchase) result.data).a();
                    if (StatsHelper.instance == null) {
                        StatsHelper.instance = new StatsHelper();
                    }
                    EnjoyStaInternal.getInstance().eventReportPurchase(orderId, sku, purchaseTime, purchaseToken);
                }
            } else {
                // Unlike the report-only observer, a successful result without data counts as a
                // failed purchase here.
                BillingCallback callback = viewModel.billingCallback;
                if (callback != null) {
                    callback.onPurchaseFailed();
                }
            }

        } else {

            BillingCallback callback = viewModel.billingCallback;
            if (callback != null) {
                callback.onPurchaseFailed();
            }

        }
    }

}
