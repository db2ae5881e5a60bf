/*
 * Restores VIP status from Google Play subscriptions. restoreVipStatus installs a purchase
 * callback on the billing view model and queries subscription purchases. It posts the query result
 * to the lifecycle's purchase update event, then attaches the billing manager to the owner. On
 * success the callback stores is_vip true, posts a message event and sends the purchase details to
 * the verify endpoint; on failure it stores is_vip false and posts the same event.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import app.billing.BillingCallbackWrapper;
import app.billing.BillingManager;
import app.billing.OrderCallback;
import app.billing.OrderCallbackAdapter;
import app.billing.callback.PurchaseCallback2;
import app.billing.callback.PurchaseRestoreCallback;
import app.billing.observer.BillingViewModel;
import app.billing.observer.LiveEventPoster;
import app.billing.result.PurchaseResult;
import app.cast.CastPreferences;
import v6.MessageEvent;
import app.request.PurchaseVerifyRequest;
import vip.VerifyVipResponse;

import com.android.billingclient.api.Purchase;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;
import com.obsavel.videoscreen.VsCommunity.Api.VSCommunityRequest;
import com.obsavel.videoscreen.activity.MainActivity;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class PurchaseRestoreListener implements PurchaseRestoreCallback {

    /**
     * mainActivity is the request context, appActivity the preferences context and owner the
     * lifecycle attached at the end of restoreVipStatus.
     */
    public final MainActivity mainActivity;
    public final AppCompatActivity appActivity;
    public final LifecycleOwner owner;

    public PurchaseRestoreListener(MainActivity mainActivity, AppCompatActivity appActivity, LifecycleOwner owner) {
        this.mainActivity = mainActivity;
        this.appActivity = appActivity;
        this.owner = owner;
    }

    @Override
    public void restoreVipStatus() {
        BillingManager billingManager = BillingManager.getInstance();
        // The callback is wrapped in BillingCallbackWrapper below, and billing results reach it
        // through the billing view model.
        PurchaseCallback2 purchaseCallback = new PurchaseCallback2() {
            @Override
            public void onPurchaseSuccess(Purchase it) {
                Intrinsics.checkNotNullParameter(it, "purchase");
                // is_vip is written before verification is sent, and the empty onResult below
                // never changes it back.
                CastPreferences.putBooleanPref(appActivity, "is_vip", true);
                // The same event is posted with the same arguments on success and on failure, so
                // subscribers must reread is_vip to learn the outcome.
                EventBus.getDefault().post(new MessageEvent(10010, null, 2));
                MainActivity mainActivity = PurchaseRestoreListener.this.mainActivity;
                String orderId = it.a();
                String productId = it.e();
                long purchaseTime = it.c();
                String purchaseToken = it.d();
                OrderCallback orderCallback = new OrderCallback() {
                    @Override
                    public void onResult(VerifyVipResponse response) {
                    }
                };
                Intrinsics.checkNotNullParameter(mainActivity, "context");
                // Every constructor argument is null; the needed fields are set one by one below.
                PurchaseVerifyRequest request = new PurchaseVerifyRequest(null, null, null, null, null, null, null, null, null, null, null, 2047);
                request.setActionId("/googlePay/verifyPurchaseVip.html?osType=1");
                request.purchaseToken = purchaseToken;
                request.orderId = orderId;
                request.purchaseTime = String.valueOf(purchaseTime);
                request.productId = productId;
                request.pkgName = "com.casttotv.screenmirroring.castwebbrowser";
                request.setAppVersion("2.0.3");
                request.versionName = "2.0.3";
                request.versionCode = "22";
                request.uuid = UUID.randomUUID().toString();
                request.channel = "GOOGLEPLAY";
                Intrinsics.checkNotNullParameter("1", "<set-?>");
                request.osType = "1";
                // Language tag such as "en-US"
                CharSequence[] parts = new CharSequence[3];
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                parts[0] = locale.getLanguage();
                parts[1] = "-";
                Locale countryLocale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(countryLocale, "Locale.getDefault()");
                parts[2] = countryLocale.getCountry();
                // If the default locale has no country, the tag ends in a bare hyphen, e.g. "en-".
                request.lang = TextUtils.concat(parts).toString();
                long nanoTime = System.nanoTime();
                // The request id is nanoTime followed directly by a number from 0 to 9999, with no
                // padding or separator. For example, 987654321 and 42 give "98765432142", so
                // different pairs can produce the same id.
                request.setRequestId("" + nanoTime + kotlin.random.Random.Default.nextInt(10000));
                // The reply goes through OrderCallbackAdapter to the orderCallback above.
                new VSCommunityRequest.Builder().putParam(request, mainActivity, new OrderCallbackAdapter(orderCallback)).sendRequest();
            }

            @Override
            public void onPurchaseFailed() {
                CastPreferences.putBooleanPref(appActivity, "is_vip", false);
                EventBus.getDefault().post(new MessageEvent(10010, null, 2));
            }
        };
        // If the view model or its billing client is missing, the query is skipped, but
        // attachLifecycle below still runs.
        BillingViewModel billingBinder = billingManager.billingViewModel;
        if (billingBinder != null) {
            // The callback is installed before the query below, which posts its outcome to
            // purchaseUpdateEvent.
            billingBinder.billingCallback = new BillingCallbackWrapper(billingManager, purchaseCallback);
            BillingClientLifecycle lifecycle = billingBinder.billingClient;
            if (lifecycle != null) {
                // When the client is not ready, only an error is logged and no result is posted
                // from this call.
                if (!lifecycle.billingClient.a()) {
                    Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
                } else {
                    Log.d("BillingLifecycle", "queryPurchases: SUBS");
                    Purchase.a_2 result = lifecycle.billingClient.b("subs");
                    lifecycle.handleBillingResult(result.b);
                    // There are three outcomes: a nonzero response code or a null purchase list
                    // each post a failed result; otherwise a successful PurchaseResult carries the
                    // list, even if it is empty.
                    if (result.b.responseCode != 0) {
                        LiveEventPoster.postResult(false, null, lifecycle.purchaseUpdateEvent);
                    } else {
                        List purchases = result.a;
                        if (purchases == null) {
                            LiveEventPoster.postResult(false, null, lifecycle.purchaseUpdateEvent);
                        } else {
                            lifecycle.purchaseUpdateEvent.postValue(new PurchaseResult<>(true, purchases));
                        }
                    }
                }
            }
        }
        // Runs on every path, after any query above.
        BillingManager.getInstance().attachLifecycle(owner, null);
    }

    @Override
    public void onRestoreSkipped() {
    }
}
