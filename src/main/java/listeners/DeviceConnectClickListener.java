/*
 * When the clicked peer is not already the selected one, records its MAC address in
 * CastDialogs.selectedPeerMac and posts a MessageEvent with code 10013 on the default EventBus.
 */
package listeners;

import android.view.View;

import com.obsavel.miracast.data.PeerInfo;

import app.cast.CastDialogs;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import v6.MessageEvent;

public final class DeviceConnectClickListener implements View.OnClickListener {
    public final PeerInfo peer;

    public DeviceConnectClickListener(PeerInfo peer) {
        this.peer = peer;
    }

    @Override
    public final void onClick(View v) {
        // Clicking the peer that is already selected does nothing: no event is posted twice.
        if (!Intrinsics.areEqual(peer.macAddress, CastDialogs.selectedPeerMac)) {
            String str = peer.macAddress;
            // A peer with a null MAC that differs from the selection throws here, so the selection
            // is never set to null.
            Intrinsics.checkNotNull(str);
            CastDialogs.selectedPeerMac = str;
            EventBus.getDefault().post(new MessageEvent(10013, null, 2));
        }
    }
}
