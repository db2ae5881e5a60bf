package app.billing.observer;

import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.SkuDetails;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;

import java.util.HashMap;

import app.billing.callback.PurchaseRestoreCallback;
import callback.BillingCallback;
import callback.ConnectionCallback;
import callback.PurchaseCallback;
import callback.StatsCallback;

/**
 * What the billing observers share: the client, the owner whose lifecycle drives it, the callbacks
 * that receive results, and the products' details by sku.
 */
public class BillingViewModel {
    public BillingClientLifecycle billingClient;
    public LifecycleOwner lifecycleOwner;
    public BillingCallback billingCallback;
    public PurchaseCallback purchaseCallback;
    public StatsCallback statsCallback;
    public ConnectionCallback connectionCallback;
    public PurchaseRestoreCallback purchaseListener;
    public HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();
}
