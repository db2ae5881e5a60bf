/*
 * Sends SetAVTransportURI with the given URI and metadata and forwards the outcome to a
 * CastCallback. Success calls onSuccess, and failure calls onError with code 1 and the library's
 * message, which the wrapper in setUri uses to decide on a retry.
 */
package dlna.control;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;

import app.callback.CastCallback;

public class SetUriCallback extends SetAVTransportURI {
    public final CastCallback callback;
    public SetUriCallback(MediaRendererController controller, UnsignedIntegerFourBytes instanceId, Service service, String uri, String metaData, String url, CastCallback callback) {
        super(instanceId, service, uri, metaData);
        this.callback = callback;
    }
    @Override
    @SuppressWarnings("rawtypes")
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        callback.onError(1, defaultMsg);
    }
    @Override
    public void success(ActionInvocation invocation) {
        callback.onSuccess();
    }
}
