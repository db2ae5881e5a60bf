/*
 * A click posts an EventBus message whose code depends on the all flag, then closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import v6.MessageEvent;

/**
 * Confirms a history delete: 10006 deletes every row, 10005 the selected one.
 */
public final class HistoryYesClick implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean all;

    public HistoryYesClick(Dialog dialog, boolean all) {
        this.dialog = dialog;
        this.all = all;
    }

    @Override
    public void onClick(View v) {
        // If all is true the code is 10006, otherwise it is 10005; the payload is null in both
        // cases.
        EventBus.getDefault().post(new MessageEvent(all ? 10006 : 10005, null));
        dialog.dismiss();
    }
}
