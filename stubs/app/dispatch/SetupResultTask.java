// Stand-in for a Play Billing library internal: hands a setup result to the connection's listener.
package app.dispatch;

public class SetupResultTask implements Runnable {
    public final BillingServiceConnection connection;
    public final ControlManager result;

    public SetupResultTask(BillingServiceConnection connection, ControlManager result) {
        this.connection = connection;
        this.result = result;
    }

    @Override
    public void run() {
        if (connection.listener != null) {
            connection.listener.onBillingSetupFinished(result);
        }
    }
}
