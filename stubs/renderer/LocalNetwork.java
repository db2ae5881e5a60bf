/*
 * Stand-in for the network between the phone and the TV: a jUPnP router that opens no socket and
 * sends nothing out of the process. A search is answered by the stand-in TV (StandInRenderer)
 * joining the registry, as a TV on the LAN answers an M-SEARCH.
 */
package renderer;

import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.model.message.OutgoingDatagramMessage;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.discovery.OutgoingSearchRequest;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.registry.Registry;
import org.jupnp.registry.RegistryListener;
import org.jupnp.transport.RouterImpl;

public class LocalNetwork extends RouterImpl {
    /** The TV on this network. */
    public static StandInRenderer tv = new StandInRenderer();
    private final Registry registry;

    public LocalNetwork(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory, Registry registry) {
        super(configuration, protocolFactory);
        this.registry = registry;
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public void send(OutgoingDatagramMessage message) {
        if (!(message instanceof OutgoingSearchRequest)) return;
        if (registry.getDevice(tv.device.getIdentity().getUdn(), true) == null) {
            registry.addDevice(tv.device);
        } else {
            // Already known: the answer reaches the listeners that came after the first search.
            for (RegistryListener listener : registry.getListeners()) listener.localDeviceAdded(registry, tv.device);
        }
    }

    @Override
    public StreamResponseMessage send(StreamRequestMessage message) {
        return null;
    }

    @Override
    public void broadcast(byte[] bytes) {
    }
}
