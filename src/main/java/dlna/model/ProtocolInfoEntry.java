package dlna.model;

import java.util.Map;

import org.jupnp.support.model.Protocol;
import org.jupnp.support.model.ProtocolInfo;

/**
 * An http-get protocol info with the given network and content format, e.g. "http-get:*:*:".
 */
public class ProtocolInfoEntry extends ProtocolInfo {
    public ProtocolInfoEntry(String network, String contentFormat, Map<String, String> additionalInfo) {
        super(Protocol.HTTP_GET, network, contentFormat, additionalInfo.isEmpty() ? "" : additionalInfo.toString());
    }
}
