/*
 * Keeps the process-wide DLNA state in one shared instance: the bound UPnP service and its
 * discovery listener, the system service, the item being cast and the web server intent.
 * startServices binds the UPnP and system services and starts the web service. The connection
 * classes fill in clingService and systemService once the bindings complete.
 */
package dlna.control;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.obsavel.screen.httpserver.WebService;
import com.obsavel.screen.service.ClingService;
import com.obsavel.screen.service.SystemService;

import app.dispatch.AppContext;
import app.upnp.RemoteItem;
import dlna.listener.DeviceDiscoveryListener;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDAServiceType;

public class DlnaManager {
    public static final ServiceType contentDirectoryType = new UDAServiceType("ContentDirectory");
    public static DlnaManager instance;
    public DeviceDiscoveryListener registryListener;
    public ClingService clingService;
    public RemoteItem currentItem;
    public ServiceConnection clingConnection, systemConnection;
    public Intent webIntent;
    public SystemService systemService;

    public static DlnaManager getInstance() {
        if (instance == null) instance = new DlnaManager();
        return instance;
    }
    /**
     * Requires clingService, which ClingConnection sets on connect and clears on disconnect;
     * before connect or after disconnect this call throws NullPointerException.
     */
    public ControlPoint getControlPoint() {
        return clingService.upnpService.getControlPoint();
    }
    public void setCurrentItem(RemoteItem currentItem) {
        this.currentItem = currentItem;
        MediaRendererController.getInstance().transportState = 4;
    }
    public void startServices() {
        // Each step runs only while its field is still null, so repeated calls do not bind or
        // start a service twice.
        if (clingConnection == null) {
            clingConnection = new ClingConnection(this);
            Context context = AppContext.context;
            context.bindService(new Intent(context, ClingService.class), clingConnection, Context.BIND_AUTO_CREATE);
        }
        if (systemConnection == null) {
            systemConnection = new SystemConnection(this);
            Context context = AppContext.context;
            context.bindService(new Intent(context, SystemService.class), systemConnection, Context.BIND_AUTO_CREATE);
        }
        if (webIntent == null) {
            Context context = AppContext.context;
            webIntent = new Intent(context, WebService.class);
            // WebService receives its port through the intent extra named port.
            webIntent.putExtra("port", 8888);
            context.startService(webIntent);
        }
    }
}
