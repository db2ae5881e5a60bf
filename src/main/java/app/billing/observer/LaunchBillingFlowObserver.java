package app.billing.observer;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import callback.BillingCallback;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;
import app.billing.result.PurchaseResult;

import java.util.ArrayList;
import java.util.List;


public final class LaunchBillingFlowObserver implements Observer<PurchaseResult> {

    public final BillingViewModel viewModel;
    public final AppCompatActivity activity;

    public LaunchBillingFlowObserver(BillingViewModel viewModel, AppCompatActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final PurchaseResult result) {
        if (result.success) {

            List<SkuDetails> skuDetailsList = (List<SkuDetails>) result.data;
            if (skuDetailsList == null) {
                BillingCallback callback = viewModel.billingCallback;
                if (callback != null) {
                    callback.onPurchaseFailed();
                }
            } else {

                // 步骤 1.构建 参数并启动结算流程。
                for (SkuDetails skuDetails : skuDetailsList) {
                    ArrayList<SkuDetails> skuDetailsList_ = new ArrayList<>();
                    skuDetailsList_.add(skuDetails);

                    if (skuDetailsList_.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    int c = skuDetailsList_.size();

                    for (int i = 0; i < c; ) {
                        SkuDetails skuDetails2 = skuDetailsList_.get(i);
                        if (skuDetails2 == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                        ++i;
                    }

                    if (skuDetailsList_.size() > 1) {
                        String skuType = ((SkuDetails) skuDetailsList_.get(0)).c();
                        int i;

                        for (i = 0, c = skuDetailsList_.size(); i < c; ++i) {
                            SkuDetails skuDetails2 = skuDetailsList_.get(i);
                            if (!skuType.equals("play_pass_subs") && !skuDetails2.c().equals("play_pass_subs") && !skuType.equals(skuDetails2.c())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }

                        String packageName = ((SkuDetails) skuDetailsList_.get(0)).d();

                        for (i = 0, c = skuDetailsList_.size(); i < c; ++i) {
                            SkuDetails skuDetails2 = skuDetailsList_.get(i);
                            if (!skuType.equals("play_pass_subs") && !skuDetails2.c().equals("play_pass_subs") && !packageName.equals(skuDetails2.d())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }

                    BillingFlowParams mParams = new BillingFlowParams();
                    mParams.hasPackageName = !((SkuDetails) skuDetailsList_.get(0)).d().isEmpty();
                    mParams.accountId = null;
                    mParams.obfuscatedProfileId = null;
                    mParams.oldSku = null;
                    mParams.oldSkuPurchaseToken = null;
                    mParams.prorationMode = 0;
                    mParams.skuDetailsList = skuDetailsList_;
                    mParams.vrPurchaseFlow = false;
                    BillingClientLifecycle lifecycle = viewModel.billingClient;
                    if (lifecycle != null) {
                        String sku = ((SkuDetails) skuDetailsList_.get(0)).b();
                        String oldSku = mParams.oldSku;
                        Log.i("BillingLifecycle", "launchBillingFlow: sku: " + sku + ", oldSku: " + oldSku);

                        if (!lifecycle.billingClient.a()) {
                            Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
                        }

                        // The library launches the store's purchase screen; its answer reaches
                        // onPurchasesUpdated.
                        BillingResult br = lifecycle.billingClient.launchBillingFlow(activity, mParams);

                        Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + br.responseCode + " " + br.debugMessage);
                    }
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
