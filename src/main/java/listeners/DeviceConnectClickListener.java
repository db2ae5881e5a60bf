package listeners;

import android.view.View;

import com.obsavel.miracast.data.PeerInfo;

import app.cast.CastDialogs;
import ba.EventBus;
import e2.Intrinsics;
import events.MessageEvent;

/**
 * Records the peer's macAddress as the chosen device and posts event 10013 when the selection
 * changes.
 */
public final class DeviceConnectClickListener implements View.OnClickListener {
    public final PeerInfo peer;

    public DeviceConnectClickListener(PeerInfo peer) {
        this.peer = peer;
    }

    @Override
    public final void onClick(View v) {
        // Clicking the peer that is already selected does nothing.
        if (!Intrinsics.a(peer.macAddress, CastDialogs.deviceName)) {
            String str = peer.macAddress;
            Intrinsics.c(str);
            CastDialogs.deviceName = str;
            EventBus.b().f(new MessageEvent(10013, null, 2));
        }
    }
}
