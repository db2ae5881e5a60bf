package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import db.DBManage;

import org.greenrobot.eventbus.EventBus;

import app.entity.QueueItem;
import v6.MessageEvent;

/**
 * Confirms deleting a queue entry: removes its row from queue_info and asks the queue to reload
 * (10011).
 */
public final class DialogYesClick implements View.OnClickListener {
    public final QueueItem item;
    public final Dialog dialog;

    public DialogYesClick(QueueItem item, Dialog dialog) {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DBManage.execute("delete from queue_info where path = ?", new Object[]{item.path});
        dialog.dismiss();
        EventBus.getDefault().post(new MessageEvent(10011, null));
    }
}
