/*
 * Receives the binding to the UPnP background service and hands that service to DlnaManager. It
 * then registers the device discovery listener, starts a search for devices and browses the root
 * container of the local content directory. On disconnect it clears the manager's service
 * reference, so later code sees the service as absent.
 */
package dlna.control;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.obsavel.screen.service.ClingService;

import app.log.Logger;
import dlna.listener.DeviceDiscoveryListener;

import org.jupnp.model.meta.Service;

public class ClingConnection implements ServiceConnection {
    public final DlnaManager manager;
    public ClingConnection(DlnaManager manager) {
        this.manager = manager;
    }
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Logger.log("onServiceConnected - %s", className, Log.INFO);
        ClingService clingService = ((ClingService.ClingBinder) service).getService();
        manager.clingService = clingService;//在onServiceConnected里再给clingService赋值
        manager.registryListener = new DeviceDiscoveryListener();
        manager.clingService.upnpService.getRegistry().addListener(manager.registryListener);
        // This must follow the assignment above, because getControlPoint reaches the control point
        // through manager.clingService.
        manager.getControlPoint().search();
        // Browse the root container of the local content directory
        Service contentDirectory = manager.clingService.localDevice.findService(DlnaManager.contentDirectoryType);
        manager.clingService.upnpService.getControlPoint().execute(new BrowseCallback(manager, contentDirectory, "0"));
    }
    @Override
    public void onServiceDisconnected(ComponentName className) {
        Logger.log("onServiceDisconnected - %s", className, 16);
        manager.clingService = null;
    }
}
