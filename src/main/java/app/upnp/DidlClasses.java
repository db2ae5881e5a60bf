/*
 * Holds three DIDL-Lite upnp:class values for audio containers, video containers and image items,
 * shared as constants.
 */
package app.upnp;

import org.jupnp.support.model.DIDLObject;

public class DidlClasses {
    public static final DIDLObject.Class audioContainer = new DIDLObject.Class(
            "object.container.audio");
    public static final DIDLObject.Class videoContainer = new DIDLObject.Class(
            "object.container.video");
    public static final DIDLObject.Class imageItem = new DIDLObject.Class(
            "object.item.imageItem");
}
