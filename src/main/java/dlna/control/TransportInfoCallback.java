/*
 * Handles a GetTransportInfo reply. It maps the renderer's transport state to a name in PlayStatus
 * and posts it as a CastEvent on the default EventBus. It also steers the controller, starting
 * polling on PLAYING and resetting it on STOPPED or any state not listed. Failures are ignored.
 */
package dlna.control;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.callback.GetTransportInfo;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;

import org.greenrobot.eventbus.EventBus;
import app.cast.CastEvent;
import app.upnp.PlayStatus;

public class TransportInfoCallback extends GetTransportInfo {
    public final MediaRendererController renderer;
    public TransportInfoCallback(MediaRendererController controller, UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service);
        renderer = controller;
    }
    @Override
    @SuppressWarnings("rawtypes")
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }
    @Override
    public void received(ActionInvocation invocation, TransportInfo info) {
        // 1000 pushes the counter past the threshold of 5, so the next poll pass asks again at
        // once.
        renderer.transportPollCount = 1000;
        TransportState state = info.getCurrentTransportState();
        PlayStatus status = new PlayStatus();
        if (TransportState.TRANSITIONING == state)
            status.state = "TRANSITIONING";
        else if (TransportState.PLAYING == state) {
            status.state = "PLAYING";
            // Does nothing when polling already runs, so repeated PLAYING replies start no extra
            // threads.
            renderer.startPolling();
        } else if (TransportState.PAUSED_PLAYBACK == state)
            status.state = "PAUSED_PLAYBACK";
        else if (TransportState.STOPPED == state) {
            status.state = "STOPPED";
            renderer.reset();
        } else {
            status.state = "STOPPED";
            renderer.reset();
        }
        CastEvent event = new CastEvent();
        event.status = status;
        EventBus.getDefault().post(event);
        state.getValue();
    }
}
