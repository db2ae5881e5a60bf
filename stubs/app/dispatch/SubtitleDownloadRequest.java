// Stand-in for a Play Billing library internal (the name is the app's shrinker's): asks the client's
// billing service for a buy intent with the extra params that the launch flow gathered.
package app.dispatch;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public final class SubtitleDownloadRequest implements Callable<Bundle> {
    private final b_2 client;
    private final int apiVersion;
    private final SkuDetails skuDetails;
    private final String skuType;
    private final Bundle extraParams;

    public SubtitleDownloadRequest(b_2 client, int apiVersion, SkuDetails skuDetails, String skuType,
                                   BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws RemoteException {
        if (client.f == null) {
            throw new RemoteException("No billing service");
        }
        return client.f.getBuyIntent(apiVersion, client.e_4.getPackageName(), skuDetails.b(), skuType, extraParams);
    }
}
