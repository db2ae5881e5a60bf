/*
 * Asks a ContentDirectory service for the direct children of containerId and leaves handling of
 * the result and of failure to subclasses.
 */
package app.dlna;

import org.jupnp.model.meta.Service;
import org.jupnp.support.contentdirectory.callback.Browse;
import org.jupnp.support.model.BrowseFlag;

/**
 * Browses the direct children of one container.
 */
public abstract class BrowseAction extends Browse {
    @SuppressWarnings("rawtypes")
    public BrowseAction(Service service, String containerId) {
        super(service, containerId, BrowseFlag.DIRECT_CHILDREN);
    }

    /**
     * Progress updates from the browse are ignored.
     */
    @Override
    public void updateStatus(Status status) {
    }
}
