package dlna.model;

import java.util.Map;

import org.jupnp.support.model.Protocol;
import org.jupnp.support.model.ProtocolInfo;

/**
 * An http-get protocol info with the given network and content format, as used for a media resource.
 */
public class ProtocolInfoEntry extends ProtocolInfo {
    public ProtocolInfoEntry(String network, String contentFormat, Map<String, String> additionalInfo) {
        super(Protocol.HTTP_GET, network, contentFormat, join(additionalInfo));
    }

    /** DLNA form of the extra fields: "key=value" pairs joined by ';'. */
    private static String join(Map<String, String> additionalInfo) {
        StringBuilder info = new StringBuilder();
        for (Map.Entry<String, String> e : additionalInfo.entrySet()) {
            if (info.length() > 0) info.append(';');
            info.append(e.getKey()).append('=').append(e.getValue());
        }
        return info.toString();
    }
}
