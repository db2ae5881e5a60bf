package app.ui.dialog;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import v6.MessageEvent;

/**
 * Refresh button of the Miracast picker: posts 10012, on which MainActivity starts Wi-Fi Direct
 * discovery again.
 */
public final class RefreshNoOpListener implements View.OnClickListener {
    public static final RefreshNoOpListener INSTANCE = new RefreshNoOpListener();

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new MessageEvent(10012, null));
    }
}
