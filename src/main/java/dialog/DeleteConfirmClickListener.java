package dialog;

import android.app.Dialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import v6.MessageEvent;

/**
 * Confirms the delete: the bookmark screen deletes its selected bookmark on 10003.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteConfirmClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new MessageEvent(10003, null));
        dialog.dismiss();
    }
}
