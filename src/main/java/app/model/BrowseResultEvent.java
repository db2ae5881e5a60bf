package app.model;

import org.jupnp.support.model.DIDLContent;

/**
 * Result of browsing a ContentDirectory container.
 */
public class BrowseResultEvent {
    public DIDLContent content;
}
