// Stand-in for a Play Billing library internal: the client's service connection and the setup
// listener it reports to; its setup timeout resets the client.
package app.dispatch;

import com.android.billingclient.api.BillingClient;

public class BillingServiceConnection {
    public com.android.billingclient.api.b_2 billingClient;
    public BillingClient.BillingClientStateListener listener;
}
