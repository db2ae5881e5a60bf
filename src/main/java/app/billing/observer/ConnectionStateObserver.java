/*
 * Forwards each change of a boolean connection state to the view model's connection callback: true
 * calls onConnected and false calls onDisconnected.
 */
package app.billing.observer;

import androidx.lifecycle.Observer;

public class ConnectionStateObserver implements Observer<Boolean> {

    public final BillingViewModel viewModel;

    public ConnectionStateObserver(BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(final Boolean result) {
        // With no callback set, the change is dropped.
        if (viewModel.connectionCallback != null) {
            if (result) {
                viewModel.connectionCallback.onConnected();
            } else {
                viewModel.connectionCallback.onDisconnected();
            }
        }
    }

}
