/*
 * Reacts to a purchase result that holds a list of SkuDetails by launching one purchase flow per
 * item. For each item it checks the list, fills a BillingFlowParams with defaults, and then works
 * with the b_2 client held by the view model's billing lifecycle. It checks the connection and the
 * feature flags, builds an extras Bundle, and passes a callable to f. It then waits up to 5000 ms
 * for the Bundle that comes back. A zero response code starts ProxyBillingActivity with the
 * BUY_INTENT extra; every other outcome builds a BillingResult and passes it to e on the client. A
 * failed result or a null list only calls the billing callback's onPurchaseFailed.
 */
package app.billing.observer;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.dispatch.BillingFlowCallable;
import app.dispatch.BillingResults;
import app.dispatch.SubtitleDownloadRequest;
import callback.BillingCallback;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;
import logging.BillingLogger;
import app.billing.result.PurchaseResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view model, which supplies the callbacks and the billing lifecycle, and the activity,
 * which starts the purchase screen and provides the PROXY_PACKAGE extra.
 */
public final class LaunchBillingFlowObserver implements Observer<PurchaseResult> {

    public final BillingViewModel viewModel;
    public final AppCompatActivity activity;

    public LaunchBillingFlowObserver(BillingViewModel viewModel, AppCompatActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final PurchaseResult result) {
        // Only a successful result is read as carrying a list; a failed one goes straight to the
        // onPurchaseFailed branch at the end.
        if (result.success) {

            // Unchecked cast: when success is set, data must be a List of SkuDetails, or iterating
            // it throws ClassCastException.
            List<SkuDetails> skuDetailsList = (List<SkuDetails>) result.data;
            // A successful result with no list counts as a failed purchase, not as nothing to buy.
            if (skuDetailsList == null) {
                BillingCallback callback = viewModel.billingCallback;
                if (callback != null) {
                    callback.onPurchaseFailed();
                }
            } else {

                // 步骤 1.构建 参数并启动结算流程。
                for (SkuDetails skuDetails : skuDetailsList) {
                    // Each item gets its own one-element list, so every SKU starts a separate flow
                    // and the checks and params below apply to that item alone.
                    ArrayList<SkuDetails> skuDetailsList_ = new ArrayList<>();
                    skuDetailsList_.add(skuDetails);

                    // With one item just added, the list is not empty here; the loop below throws
                    // IllegalArgumentException if the source list held a null item.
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

                    // Multi-item rule: unless one side's c() value equals play_pass_subs, every
                    // item must match the first item's c() value and then its d() value, or
                    // IllegalArgumentException is thrown.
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

                    // The defaults set no account, profile, old SKU or proration. hasPackageName
                    // is true whenever the first item's d() is non-empty, and that alone later
                    // requires flag k on the client.
                    BillingFlowParams mParams = new BillingFlowParams();
                    mParams.hasPackageName = !((SkuDetails) skuDetailsList_.get(0)).d().isEmpty();
                    mParams.accountId = null;
                    mParams.obfuscatedProfileId = null;
                    mParams.oldSku = null;
                    mParams.oldSkuPurchaseToken = null;
                    mParams.prorationMode = 0;
                    mParams.skuDetailsList = skuDetailsList_;
                    mParams.vrPurchaseFlow = false;
                    // Without a billing lifecycle nothing is launched for this item and the final
                    // BillingResponse line is not logged.
                    BillingClientLifecycle lifecycle = viewModel.billingClient;
                    if (lifecycle != null) {
                        String sku = ((SkuDetails) skuDetailsList_.get(0)).b();
                        String oldSku = mParams.oldSku;
                        Log.i("BillingLifecycle", "launchBillingFlow: sku: " + sku + ", oldSku: " + oldSku);

                        // This check only logs; the same a() check on the cast client below
                        // decides whether the launch goes ahead.
                        if (!lifecycle.billingClient.a()) {
                            Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
                        }

                        BillingResult br;

                        // The cast exposes the client's flags and the e and f helpers; a client of
                        // any other class throws ClassCastException here.
                        com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) lifecycle.billingClient;

                        // Labelled block: every failing path sets br, passes it to e and falls or
                        // breaks out, so br is always assigned before the log line after the
                        // block.
                        launch:
                        {
                            // When disconnected, no request is made and serviceDisconnected is the
                            // result.
                            if (!clientImpl.a()) {
                                br = BillingResults.serviceDisconnected;
                                clientImpl.e(br);
                            } else {
                                // Works on a copy of the params list, so the checks and extras
                                // below do not touch mParams.skuDetailsList.
                                ArrayList<SkuDetails> extraParams1 = new ArrayList<>();
                                extraParams1.addAll(mParams.skuDetailsList);
                                SkuDetails firstSkuDetails = (SkuDetails) extraParams1.get(0);
                                // sku2 holds the first item's c() value; it is compared with subs,
                                // logged as the item type and passed to the callable.
                                String sku2 = firstSkuDetails.c();

                                // The checks run in a fixed order and the first failing one wins:
                                // subs needs flag h, an old SKU needs flag i, extra params need
                                // flag k, and several items need flag r.
                                if (sku2.equals("subs") && !clientImpl.h) {
                                    BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                                    br = BillingResults.subscriptionsNotSupported;
                                    clientImpl.e(br);
                                } else {
                                    String oldSku2 = mParams.oldSku;
                                    if (oldSku2 != null && !clientImpl.i) {
                                        BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions update.");
                                        br = BillingResults.subscriptionsUpdateNotSupported;
                                        clientImpl.e(br);
                                    } else if ((mParams.vrPurchaseFlow || mParams.accountId != null || mParams.obfuscatedProfileId != null
                                            || mParams.prorationMode != 0 || mParams.hasPackageName) && !clientImpl.k) {
                                        BillingLogger.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        br = BillingResults.extraParamsNotSupported;
                                        clientImpl.e(br);
                                    } else if (extraParams1.size() > 1 && !clientImpl.r) {
                                        BillingLogger.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                                        br = BillingResults.multiItemNotSupported;
                                        clientImpl.e(br);
                                    } else {
                                        // Builds a comma-separated string of the items' toString
                                        // values for log messages only; for items A and B it
                                        // becomes "A, B".
                                        String extraParams_ = "";

                                        for (int i = 0; i < extraParams1.size(); ++i) {
                                            String skuLogPrefix = String.valueOf(extraParams_);
                                            String extraParams2 = String.valueOf(extraParams1.get(i));
                                            extraParams_ = skuLogPrefix + extraParams2;
                                            if (i < extraParams1.size() - 1) {
                                                extraParams_ = String.valueOf(extraParams_).concat(", ");
                                            }
                                        }

                                        // The StringBuilder size is only a capacity hint; the
                                        // message is the same whatever length it guesses.
                                        BillingLogger.logInfo("BillingClient", (new StringBuilder(String.valueOf(extraParams_).length() + 41 + sku2.length())).append("Constructing buy intent for ").append(extraParams_).append(", item type: ").append(sku2).toString());
                                        Future future;
                                        // With flag k the extras Bundle path is used; otherwise a
                                        // BillingFlowCallable is built from the params when an old
                                        // SKU is set, or from just the first item and sku2.
                                        if (clientImpl.k) {
                                            boolean supportsPendingPurchases = clientImpl.m;
                                            boolean pendingPurchasesEnabled = clientImpl.s;
                                            // The Bundle comes from l_2.a, given the key
                                            // playBillingLibraryVersion and clientImpl.b; each key
                                            // below is added only when its value is set.
                                            Bundle buyIntentExtrasBundle = androidx.mediarouter.media.l_2.a("playBillingLibraryVersion", clientImpl.b);
                                            int prorationMode = mParams.prorationMode;
                                            if (prorationMode != 0) {
                                                buyIntentExtrasBundle.putInt("prorationMode", prorationMode);
                                            }

                                            if (!TextUtils.isEmpty(mParams.accountId)) {
                                                buyIntentExtrasBundle.putString("accountId", mParams.accountId);
                                            }

                                            if (!TextUtils.isEmpty(mParams.obfuscatedProfileId)) {
                                                buyIntentExtrasBundle.putString("obfuscatedProfileId", mParams.obfuscatedProfileId);
                                            }

                                            if (mParams.vrPurchaseFlow) {
                                                buyIntentExtrasBundle.putBoolean("vr", true);
                                            }

                                            if (!TextUtils.isEmpty(mParams.oldSku)) {
                                                buyIntentExtrasBundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{mParams.oldSku})));
                                            }

                                            if (!TextUtils.isEmpty(mParams.oldSkuPurchaseToken)) {
                                                buyIntentExtrasBundle.putString("oldSkuPurchaseToken", mParams.oldSkuPurchaseToken);
                                            }

                                            if (!TextUtils.isEmpty(null)) {
                                                buyIntentExtrasBundle.putString("oldSkuPurchaseId", null);
                                            }

                                            if (!TextUtils.isEmpty(null)) {
                                                buyIntentExtrasBundle.putString("paymentsPurchaseParams", null);
                                            }

                                            // enablePendingPurchases is sent only when both m and
                                            // s on the client are true.
                                            if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                                buyIntentExtrasBundle.putBoolean("enablePendingPurchases", true);
                                            }

                                            // Parallel per-item lists in item order, so entry n in
                                            // each list belongs to item n; each flag records
                                            // whether any entry is non-empty or non-zero.
                                            ArrayList<String> skusWithSkuDetails = new ArrayList<>();
                                            ArrayList<String> skusWithOfferIdToken = new ArrayList<>();
                                            ArrayList<String> skusWithOfferId = new ArrayList<>();
                                            ArrayList<Integer> skusWithOfferType = new ArrayList<>();
                                            boolean containsSkuWithOfferIdToken = false;
                                            boolean containsSkuWithOfferId = false;
                                            boolean containsSkuWithOfferTypePopulated = false;
                                            int i2 = 0;

                                            for (int c3 = extraParams1.size(); i2 < c3; ++i2) {
                                                SkuDetails skuDetails3 = (SkuDetails) extraParams1.get(i2);
                                                // A token is added only when it is non-empty, so
                                                // this list can be shorter than the three lists
                                                // below, which always get one entry per item.
                                                if (!skuDetails3.b.optString("skuDetailsToken").isEmpty()) {
                                                    skusWithSkuDetails.add(skuDetails3.b.optString("skuDetailsToken"));
                                                }

                                                String offerIDToken;
                                                // Parses field a of the item again; if that is not
                                                // valid JSON, the token counts as empty and the flow
                                                // goes on.
                                                try {
                                                    offerIDToken = (new JSONObject(skuDetails3.a)).optString("offer_id_token");
                                                } catch (JSONException e) {
                                                    offerIDToken = "";
                                                }

                                                String offerId = skuDetails3.b.optString("offer_id");
                                                // optInt gives 0 when offer_type is missing, and 0
                                                // counts as not populated.
                                                int offerType = skuDetails3.b.optInt("offer_type");
                                                skusWithOfferIdToken.add(offerIDToken);
                                                containsSkuWithOfferIdToken |= !TextUtils.isEmpty(offerIDToken);
                                                skusWithOfferId.add(offerId);
                                                containsSkuWithOfferId |= !TextUtils.isEmpty(offerId);
                                                skusWithOfferType.add(offerType);
                                                containsSkuWithOfferTypePopulated |= offerType != 0;
                                            }

                                            if (!skusWithSkuDetails.isEmpty()) {
                                                buyIntentExtrasBundle.putStringArrayList("skuDetailsTokens", skusWithSkuDetails);
                                            }

                                            // An offer id token needs flag p; without it
                                            // offerIdTokenNotSupported is passed to e and the
                                            // block is left before any request is made.
                                            if (containsSkuWithOfferIdToken) {
                                                if (!clientImpl.p) {
                                                    br = BillingResults.offerIdTokenNotSupported;
                                                    clientImpl.e(br);
                                                    break launch;
                                                }

                                                buyIntentExtrasBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skusWithOfferIdToken);
                                            }

                                            // Each list is sent only when at least one item has a
                                            // value, and it then includes the empty entries too so
                                            // that indexes stay aligned with items.
                                            if (containsSkuWithOfferId) {
                                                buyIntentExtrasBundle.putStringArrayList("SKU_OFFER_ID_LIST", skusWithOfferId);
                                            }

                                            if (containsSkuWithOfferTypePopulated) {
                                                buyIntentExtrasBundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skusWithOfferType);
                                            }

                                            // hasSkuPackageName feeds into the version choice
                                            // below.
                                            boolean hasSkuPackageName = false;
                                            if (!TextUtils.isEmpty(firstSkuDetails.d())) {
                                                buyIntentExtrasBundle.putString("skuPackageName", firstSkuDetails.d());
                                                hasSkuPackageName = true;
                                            }

                                            if (!TextUtils.isEmpty(null)) {
                                                buyIntentExtrasBundle.putString("accountName", null);
                                            }

                                            // The first item goes to the callable directly; items
                                            // from index 1 on are sent here as their b() and c()
                                            // values. For three items, both lists hold items 1 and
                                            // 2.
                                            if (extraParams1.size() > 1) {
                                                ArrayList<String> additionalSkusList = new ArrayList<>(extraParams1.size() - 1);
                                                ArrayList<String> additionalSkuTypesList = new ArrayList<>(extraParams1.size() - 1);

                                                for (int sku3 = 1; sku3 < extraParams1.size(); ++sku3) {
                                                    additionalSkusList.add(((SkuDetails) extraParams1.get(sku3)).b());
                                                    additionalSkuTypesList.add(((SkuDetails) extraParams1.get(sku3)).c());
                                                }

                                                buyIntentExtrasBundle.putStringArrayList("additionalSkus", additionalSkusList);
                                                buyIntentExtrasBundle.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                                            }

                                            String proxyPackageVersion;
                                            // PROXY_PACKAGE is read from the activity's launching
                                            // intent. Its version is looked up through the
                                            // PackageManager of clientImpl.e_4, and an unknown
                                            // package is recorded as "package not found" instead
                                            // of failing the flow.
                                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                proxyPackageVersion = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                                buyIntentExtrasBundle.putString("proxyPackage", proxyPackageVersion);

                                                try {
                                                    buyIntentExtrasBundle.putString("proxyPackageVersion", clientImpl.e_4.getPackageManager().getPackageInfo(proxyPackageVersion, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    buyIntentExtrasBundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }

                                            // Picks the request version from the top down: 15 when
                                            // q is set and a package name was sent, else 9 when m
                                            // is set, else 7 for a VR flow, else 6. For example, q
                                            // false and m true gives 9 even with a package name.
                                            int apiVersion;
                                            if (clientImpl.q && hasSkuPackageName) {
                                                apiVersion = 15;
                                            } else if (clientImpl.m) {
                                                apiVersion = 9;
                                            } else if (mParams.vrPurchaseFlow) {
                                                apiVersion = 7;
                                            } else {
                                                apiVersion = 6;
                                            }

                                            // The callable goes to f with 5000L and null; the get
                                            // below waits the same 5000 ms for its Bundle.
                                            future = clientImpl.f(new SubtitleDownloadRequest(clientImpl, apiVersion, firstSkuDetails, sku2, mParams, buyIntentExtrasBundle), 5000L, null);
                                        } else {
                                            if (oldSku2 != null) {
                                                future = clientImpl.f(new BillingFlowCallable(clientImpl, mParams, firstSkuDetails), 5000L, null);
                                            } else {
                                                future = clientImpl.f(new BillingFlowCallable(clientImpl, firstSkuDetails, sku2), 5000L, null);
                                            }
                                        }

                                        try {
                                            // LiveData observers run on the main thread, so this
                                            // blocks the UI for up to 5000 ms.
                                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = BillingLogger.getResponseCode(buyIntentBundle, "BillingClient");
                                            String debugMessage = BillingLogger.getDebugMessage(buyIntentBundle, "BillingClient");
                                            // A non-zero code becomes a BillingResult with that
                                            // code and the Bundle's debug message, passed to e,
                                            // and no activity is started.
                                            if (responseCode != 0) {
                                                BillingLogger.logWarning("BillingClient", (new StringBuilder(52)).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                                br = new BillingResult();
                                                br.responseCode = responseCode;
                                                br.debugMessage = debugMessage;
                                                clientImpl.e(br);
                                                break launch;
                                            }
                                            // The PendingIntent from the Bundle is handed to
                                            // ProxyBillingActivity under the same BUY_INTENT key,
                                            // and that activity is then started from this
                                            // activity.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                                            intent.putExtra("BUY_INTENT", pendingIntent);
                                            activity.startActivity(intent);
                                        } catch (TimeoutException | CancellationException e) {
                                            extraParams_ = String.valueOf(extraParams_);
                                            BillingLogger.logWarning("BillingClient", (new StringBuilder(extraParams_.length() + 68)).append("Time out while launching billing flow: ; for sku: ").append(extraParams_).append("; try to reconnect").toString());
                                            br = BillingResults.serviceTimeout;
                                            clientImpl.e(br);
                                            break launch;
                                        } catch (Exception e) {
                                            extraParams_ = String.valueOf(extraParams_);
                                            BillingLogger.logWarning("BillingClient", (new StringBuilder(extraParams_.length() + 69)).append("Exception while launching billing flow: ; for sku: ").append(extraParams_).append("; try to reconnect").toString());
                                            br = BillingResults.serviceDisconnected;
                                            clientImpl.e(br);
                                            break launch;
                                        }
                                        // ok is set only after the activity has been started.
                                        br = BillingResults.ok;
                                    }
                                }
                            }
                        }

                        // Logged once per item for every path, including success.
                        Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + br.responseCode + " " + br.debugMessage);
                    }
                }

            }

        } else {

            // A failed result tells the billing callback, if one is set, that the purchase failed.
            BillingCallback callback = viewModel.billingCallback;
            if (callback != null) {
                callback.onPurchaseFailed();
            }

        }
    }

}
