/*
 * Responds to taps inside a history list row. The delete button opens a confirm dialog, and the
 * row body opens the saved URL in the browser for VIP users or the purchase screen for others. The
 * tapped item is first stored in the activity's selectedItem field, which the activity holds for
 * use after this method returns.
 */
package app.listeners;

import android.view.View;

import app.analytics.Analytics;
import app.cast.CastPreferences;
import app.entity.HistoryItem;
import app.ui.dialog.HistoryNoClick;
import app.ui.dialog.HistoryYesClick;
import app.ui.dialog.SoftKeyboardDialog;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BrowserActivity;
import com.obsavel.videoscreen.activity.HistoryActivity;
import com.obsavel.videoscreen.activity.VipBuyActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

public final class HistoryItemClickListener implements BaseAdapter.OnItemClickListener {
    public final HistoryActivity activity;

    public HistoryItemClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public void onItemClick(int i, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The row is recorded before the view id is checked, so selectedItem changes even for taps
        // that fall to the default case.
        this.activity.selectedItem = (HistoryItem) this.activity.items.get(i);
        switch (view.getId()) {
            case R.id.btnHistoryDel:
                HistoryActivity historyActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historyActivity, "activity");
                // The dialog is only built while the activity is alive, so a dialog window is
                // never attached to an activity that is being destroyed or finished.
                if (!historyActivity.isDestroyed() && !historyActivity.isFinishing()) {
                    SoftKeyboardDialog softKeyboardDialog = new SoftKeyboardDialog(historyActivity, R.layout.dialog_choose);
                    ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvTitle)).setText(R.string.str_del_choose);
                    ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvNo)).setOnClickListener(new HistoryNoClick(softKeyboardDialog));
                    ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvYes)).setOnClickListener(new HistoryYesClick(softKeyboardDialog, false));
                    softKeyboardDialog.show();
                    return;
                }
                return;
            case R.id.cLHistoryItem:
                Analytics.getInstance(this.activity).logEvent("HISTORY_CLICK_LINK", "历史记录点击链接");
                boolean booleanPref = CastPreferences.getBooleanPref(this.activity, "is_vip");
                // VIP status comes from the "is_vip" boolean preference. Non-VIP users are sent to
                // the purchase screen and the history screen stays open.
                if (booleanPref) {
                    HistoryActivity historyActivity2 = this.activity;
                    HistoryItem selectedItem = historyActivity2.selectedItem;
                    // If selectedItem is null, null is passed as the URL instead of throwing. The
                    // history activity is finished after the browser is started.
                    BrowserActivity.startWithUrl(historyActivity2, selectedItem != null ? selectedItem.url : null);
                    this.activity.finish();
                    return;
                }
                VipBuyActivity.start(this.activity);
                return;
            default:
                return;
        }
    }
}
