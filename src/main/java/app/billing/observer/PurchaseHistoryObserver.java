/*
 * Turns a successful purchase history result into PurchaseHistoryItem entries and reports them to
 * the statistics SDK. Signatures come from the result's purchaseOrders and are matched to the
 * history records by purchase token. The report runs only when the view model has a stats
 * callback; a failed result or a null or empty record list does nothing.
 */
package app.billing.observer;

import android.util.Log;

import androidx.lifecycle.Observer;

import callback.StatsCallback;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import com.obsavel.enjoystatisticssdk.bean.FormatHistory;
import model.PurchaseHistoryItem;
import model.PurchaseHistoryResult;
import app.billing.result.PurchaseResult;
import stats.StatsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PurchaseHistoryObserver implements Observer<PurchaseResult> {

    public final BillingViewModel viewModel;

    public PurchaseHistoryObserver(BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final PurchaseResult result) {
        if (result.success) {

            // data must be a PurchaseHistoryResult whenever success is set, or this cast throws
            // ClassCastException.
            PurchaseHistoryResult historyResult = (PurchaseHistoryResult) result.data;
            List<PurchaseHistoryRecord> historyRecords = historyResult.records;
            if (historyRecords != null && !historyRecords.isEmpty()) {

                // 步骤 1.按purchaseToken记录订单。
                HashMap<String, String> signatureMap = new HashMap<>();
                // A null purchaseOrders list leaves the map empty, so every record gets a null
                // signature; for duplicate tokens, the last order's signature is kept.
                List<PurchaseHistoryItem> historyItems = historyResult.purchaseOrders;
                if (historyItems != null) {
                    for (PurchaseHistoryItem item : historyItems) {
                        Log.e("GooglePlayBilling",
                                new StringBuilder("PurchaseOrder::").append(item.toString()).toString());
                        signatureMap.put(item.purchaseToken, item.signature);
                    }
                }

                // 步骤 2.包装所有购买记录。
                List<PurchaseHistoryItem> extItems = new ArrayList<>(historyResult.records.size());
                for (PurchaseHistoryRecord record : historyResult.records) {
                    Log.e("GooglePlayBilling",
                            new StringBuilder("record::").append(record.toString()).toString());

                    // The record's a() value is both the key matched against order tokens and the
                    // token stored in the new item; a record with no matching order keeps a null
                    // signature.
                    String signature = null;
                    if (signatureMap.containsKey(record.a())) {
                        signature = signatureMap.get(record.a());
                    }

                    // optString and optLong give "" and 0 when productId or purchaseTime is
                    // missing, so a record never fails the conversion.
                    PurchaseHistoryItem extItem = new PurchaseHistoryItem(record.c.optString("productId"),
                            record.a(),
                            record.c.optLong("purchaseTime"),
                            signature);
                    extItems.add(extItem);
                }

                // Only the callback's presence is checked; it gates the report without being
                // called.
                StatsCallback callback = viewModel.statsCallback;
                if (callback != null) {
                    String skuType = historyResult.skuType;
                    ArrayList<FormatHistory> formatHistories = new ArrayList<>();
                    for (PurchaseHistoryItem item : extItems) {
                        formatHistories.add(new FormatHistory(item.productId, item.purchaseToken, item.purchaseTime,
                                item.signature));
                    }
                    // Creates the StatsHelper singleton lazily before the report, which itself
                    // goes through EnjoyStaInternal.
                    if (StatsHelper.instance == null) {
                        StatsHelper.instance = new StatsHelper();
                    }
                    EnjoyStaInternal.getInstance().eventReportPurchaseHistory(formatHistories, skuType, false);
                }

            }

        }
    }

}
