/*
 * Subscribes to a UPnP service's GENA events and writes only failures and LastChange values to the
 * debug log. Establishment, ending and missed events are ignored.
 */
package app.dlna;

import org.jupnp.controlpoint.SubscriptionCallback;
import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;

import app.log.Trace;

/**
 * Event subscription to the renderer's AVTransport. The state itself is read by polling, so the
 * events are only logged.
 */
public class ServiceSubscription extends SubscriptionCallback {
    @SuppressWarnings("rawtypes")
    public ServiceSubscription(Service service) {
        super(service);
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
        // Only jupnp's summary message is logged; the response status and the exception are
        // dropped.
        Trace.log("subscription failed: " + defaultMsg);
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected void established(GENASubscription subscription) {
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected void eventReceived(GENASubscription subscription) {
        // String.valueOf turns a missing LastChange entry into the text null instead of throwing.
        Trace.log(String.valueOf(subscription.getCurrentValues().get("LastChange")));
    }

    /**
     * Missed events are neither counted nor requested again.
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
    }
}
