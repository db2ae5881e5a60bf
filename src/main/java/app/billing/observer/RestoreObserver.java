package app.billing.observer;

import androidx.lifecycle.Observer;

import app.billing.result.PurchaseResult;

/**
 * Once the billing client has connected, restores the VIP status; if it could not connect, the
 * restore is skipped.
 */
public class RestoreObserver implements Observer<PurchaseResult> {
    public final BillingViewModel viewModel;

    public RestoreObserver(BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(PurchaseResult result) {
        if (viewModel.purchaseListener != null) {
            if (result.success) {
                viewModel.purchaseListener.restoreVipStatus();
            } else {
                viewModel.purchaseListener.onRestoreSkipped();
            }
        }
    }
}
