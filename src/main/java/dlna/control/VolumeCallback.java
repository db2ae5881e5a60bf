/*
 * Runs when the poll thread's GetVolume query is answered. The reply resets the controller's
 * volume counter and reaches subscribers as a CastEvent whose volumeState holds the current level,
 * with enabled set to false. Failures are ignored, so they produce no event.
 */
package dlna.control;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.renderingcontrol.callback.GetVolume;

import org.greenrobot.eventbus.EventBus;
import app.cast.CastEvent;
import app.log.Logger;
import app.upnp.VolumeState;

/**
 * Handles one GetVolume reply and posts the level as VolumeState on the message bus.
 */
public class VolumeCallback extends GetVolume {
    public final MediaRendererController renderer;
    public VolumeCallback(MediaRendererController controller, UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service);
        renderer = controller;
    }
    @Override
    @SuppressWarnings("rawtypes")
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
    @Override
    public void received(ActionInvocation invocation, int currentVolume) {
        // After one more increment, 1000 exceeds the poll threshold of 5, so the next pass
        // requests the volume again.
        renderer.volumePollCount = 1000;
        VolumeState volumeState = new VolumeState();
        volumeState.level = currentVolume ;
        volumeState.enabled = false;
        CastEvent event = new CastEvent();
        event.volumeState = volumeState;
        EventBus.getDefault().post(event);
        Logger.log("getVolume success volume:",currentVolume,android.util.Log.VERBOSE);
    }
}
