/*
 * Handles a GetPositionInfo reply to the poll thread's query. It posts the absolute time as a
 * PlayStatus inside a CastEvent on the default EventBus, and stores position and track duration on
 * the controller. Failures are ignored, so the controller keeps its last values.
 */
package dlna.control;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.callback.GetPositionInfo;
import org.jupnp.support.model.PositionInfo;

import org.greenrobot.eventbus.EventBus;
import app.cast.CastEvent;
import app.log.Trace;
import app.upnp.PlayStatus;

public class PositionInfoCallback extends GetPositionInfo {
    public final MediaRendererController renderer;
    public PositionInfoCallback(MediaRendererController controller, UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service);
        renderer = controller;
    }
    @Override
    @SuppressWarnings("rawtypes")
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }
    @Override
    public void received(ActionInvocation invocation, PositionInfo info) {
        // Setting 1000 makes the next poll pass exceed the threshold of 5 and ask for the position
        // again without waiting.
        renderer.positionPollCount = 1000;
        if (info != null) {
            PlayStatus status = new PlayStatus();
            // Only the position goes into the posted status; the duration is kept on the
            // controller alone.
            status.position = info.getAbsTime();
            info.getTrackDuration();
            CastEvent event = new CastEvent();
            event.status = status;
            EventBus.getDefault().post(event);
            renderer.position = info.getAbsTime();
            Trace.log(renderer.position);
            renderer.duration = info.getTrackDuration();
            Trace.log(renderer.duration);
        }
        info.toString();
    }
}
