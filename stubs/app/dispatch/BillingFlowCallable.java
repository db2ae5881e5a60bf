// Stand-in for a Play Billing library internal: asks the client's billing service for the buy
// intent of one product (api 3), or of one that replaces params.oldSku (api 5).
package app.dispatch;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class BillingFlowCallable implements Callable<Bundle> {
    private final b_2 client;
    private final BillingFlowParams params;
    private final SkuDetails skuDetails;
    private final String skuType;

    public BillingFlowCallable(b_2 client, BillingFlowParams params, SkuDetails skuDetails) {
        this.client = client;
        this.params = params;
        this.skuDetails = skuDetails;
        this.skuType = skuDetails.c();
    }

    public BillingFlowCallable(b_2 client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.params = null;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() throws RemoteException {
        if (client.f == null) {
            throw new RemoteException("No billing service");
        }
        if (params == null) {
            return client.f.getBuyIntent(3, client.e_4.getPackageName(), skuDetails.b(), skuType, null);
        }
        Bundle extraParams = new Bundle();
        extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(params.oldSku)));
        return client.f.getBuyIntent(5, client.e_4.getPackageName(), skuDetails.b(), skuType, extraParams);
    }
}
