/*
 * A click posts event 10002 with a null payload and then closes the dialog; the rows themselves
 * are deleted by whichever subscriber handles that code.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import v6.MessageEvent;

/**
 * Confirms deleting the checked recent rows; RecentActivity deletes them on 10002.
 */
public final class DialogYesClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogYesClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The event carries no data, so the subscriber must already know which rows are checked.
        EventBus.getDefault().post(new MessageEvent(10002, null));
        dialog.dismiss();
    }
}
