/*
 * Handles a list of purchases. A failed result or a null or empty list ends in onPurchaseFailed.
 * Each non-null purchase whose b() is 1 is reported as succeeded to the billing callback and the
 * statistics SDK when f() is true. Otherwise it goes to the billing lifecycle's
 * acknowledgePurchase with false. Purchases with any other b() value are skipped without any
 * callback.
 */
package app.billing.observer;

import androidx.lifecycle.Observer;

import callback.BillingCallback;
import callback.StatsCallback;
import com.android.billingclient.api.Purchase;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;
import app.billing.result.PurchaseResult;
import stats.StatsHelper;

import java.util.List;

public final class PurchasesListObserver implements Observer<PurchaseResult> {

    public final BillingViewModel viewModel;

    public PurchasesListObserver(BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final PurchaseResult result) {
        if (result.success) {

            List<Purchase> purchases = (List<Purchase>) result.data;
            // size() cannot be negative, so this is the null-or-empty check.
            if (purchases == null || purchases.size() <= 0) {
                BillingCallback callback = viewModel.billingCallback;
                if (callback != null) {
                    callback.onPurchaseFailed();
                }
            } else {
                for (Purchase purchase : purchases) {
                    // Purchase state 1 is a completed purchase.
                    if (purchase != null && purchase.b() == 1) {
                        // Only when f() is true does the purchase count as succeeded; the other
                        // case is acknowledged and gets no callback here.
                        if (purchase.f()) {
                            String sku = purchase.e();
                            String orderId = purchase.a();
                            long purchaseTime = purchase.c();
                            String purchaseToken = purchase.d();

                            // The billing callback runs before the stats report, and either one is
                            // skipped on its own when null.
                            BillingCallback callback = viewModel.billingCallback;
                            if (callback != null) {
                                callback.onPurchaseSucceeded(sku, orderId, purchaseTime, purchaseToken);
                            }
                            StatsCallback callback2 = viewModel.statsCallback;
                            if (callback2 != null) {
                                if (StatsHelper.instance == null) {
                                    StatsHelper.instance = new StatsHelper();
                                }
                                EnjoyStaInternal.getInstance().eventReportPurchase(orderId, sku, purchaseTime, purchaseToken);
                            }
                        } else {
                            // Without a billing lifecycle the purchase is left as it is and
                            // nothing reports it.
                            BillingClientLifecycle lifecycle = viewModel.billingClient;
                            if (lifecycle != null) {
                                lifecycle.acknowledgePurchase(purchase, false);
                            }
                        }
                    }
                }

            }

        } else {

            // A failed result is treated like an empty list.
            BillingCallback callback = viewModel.billingCallback;
            if (callback != null) {
                callback.onPurchaseFailed();
            }

        }
    }

}
