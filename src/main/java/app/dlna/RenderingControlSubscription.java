package app.dlna;

import org.jupnp.model.meta.Service;

/**
 * Event subscription to the renderer's RenderingControl; the volume is read by polling.
 */
public class RenderingControlSubscription extends ServiceSubscription {
    @SuppressWarnings("rawtypes")
    public RenderingControlSubscription(Service service) {
        super(service);
    }
}
