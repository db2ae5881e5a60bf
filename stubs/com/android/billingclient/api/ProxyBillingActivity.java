// Stand-in for the Play Billing library's ProxyBillingActivity, which shows the store's purchase
// screen from the BUY_INTENT that it is given. There is no app store here: it closes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
