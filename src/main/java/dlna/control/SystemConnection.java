/*
 * Receives the binding to SystemService and stores the service on DlnaManager. It clears the
 * service again when the connection is lost, so code reading manager.systemService finds null
 * while the service is unbound.
 */
package dlna.control;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.obsavel.screen.service.SystemService;

import app.log.Logger;

public class SystemConnection implements ServiceConnection {
    public final DlnaManager manager;
    public SystemConnection(DlnaManager manager) {
        this.manager = manager;
    }
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Logger.log("onServiceConnected - %s", className, Log.INFO);
        // The cast holds only when the binder comes from SystemService, which startServices binds
        // to this connection.
        SystemService.SystemBinder systemBinder = (SystemService.SystemBinder) service;
        manager.systemService = systemBinder.getService();
    }
    @Override
    public void onServiceDisconnected(ComponentName className) {
        Logger.log("onServiceDisconnected - %s", className, 16);
        manager.systemService = null;
    }
}
