/*
 * Turns the reply to a ContentDirectory Browse request into a BrowseResultEvent posted on the
 * default EventBus, so subscribers receive the containers and items of the browsed container; a
 * failed browse posts nothing.
 */
package dlna.control;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.model.DIDLContent;

import org.greenrobot.eventbus.EventBus;
import app.dlna.BrowseAction;
import app.model.BrowseResultEvent;

public class BrowseCallback extends BrowseAction {
    public BrowseCallback(DlnaManager manager, Service service, String containerId) {
        super(service, containerId);
    }
    @Override
    @SuppressWarnings("rawtypes")
    public void failure(ActionInvocation invocation, UpnpResponse response, String s) {
    }
    @Override
    public void received(ActionInvocation action, DIDLContent content) {
        int folder = content.getContainers().size(), file = content.getItems().size();
        // The event carries the whole DIDL content as received; subscribers read the containers
        // and items from it.
        BrowseResultEvent event = new BrowseResultEvent();
        event.content = content;
        EventBus.getDefault().post(event);
    }
}
