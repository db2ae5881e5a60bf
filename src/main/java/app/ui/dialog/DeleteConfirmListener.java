/*
 * A click removes one iptv_info row, matched by the channel's id, posts event 10009 and closes the
 * dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.model.IpTvChannelData;
import v6.MessageEvent;

/**
 * Deletes the playlist row, then asks the playlist screen to reload (10009).
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final IpTvChannelData data;
    public final Dialog dialog;

    public DeleteConfirmListener(IpTvChannelData data, Dialog dialog) {
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The id is passed as a bound argument rather than being concatenated into the SQL text.
        db.DBManage.execute("delete from iptv_info where id = ?", new Object[]{data.id});
        // Posted only after the delete call has returned, and with a null payload.
        EventBus.getDefault().post(new MessageEvent(10009, null));
        dialog.dismiss();
    }
}
