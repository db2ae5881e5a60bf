/*
 * Reacts to each permission result that an RxJava stream delivers to the main screen. A granted
 * READ_EXTERNAL_STORAGE starts the DLNA services and sends device registration, active-device and
 * APP_OPEN events. A granted ACCESS_FINE_LOCATION, when DLNA was not chosen automatically,
 * initialises the Miracast bridge and Wi-Fi and lets the activity attach its Miracast listeners.
 * Other permissions and denials do nothing.
 */
package app.listeners;

import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import com.obsavel.miracast.MiracastBridge;
import com.obsavel.miracast.WifiUtils;
import com.obsavel.videoscreen.activity.MainActivity;

import app.cast.CastDialogs;
import dlna.control.DlnaManager;
import io.reactivex.functions.Consumer;
import permission.Permission;

public final class PermissionResultHandler<T> implements Consumer<T> {

    public final MainActivity activity;

    public PermissionResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T value) {
        Permission permission = (Permission) value;
        String name = permission.name;
        if (name != null) {
            // The hash only narrows which name is possible; the equals checks below decide, so a
            // name with a matching hash still cannot trigger the wrong branch.
            int code = name.hashCode();
            if (code != -1888586689) {
                if (code == -406040016) {
                    if (name.equals("android.permission.READ_EXTERNAL_STORAGE") && permission.granted) {
                        DlnaManager.getInstance().startServices();
                        EnjoyStaInternal.getInstance().eventRegisterDevice(null);
                        EnjoyStaInternal.getInstance().eventReportActiveDevice();
                        EnjoyStaInternal.getInstance().eventReportNormal("APP_OPEN");
                    }
                }
            } else if (name.equals("android.permission.ACCESS_FINE_LOCATION")) {
                if (permission.granted && !CastDialogs.dlnaAutoChosen) {
                    CastDialogs.miracastInitialized = true;
                    MiracastBridge bridge = MiracastBridge.INSTANCE;
                    bridge.loadLibraries();
                    bridge.init();
                    bridge.setWaitTimeout(10);
                    WifiUtils.INSTANCE.initWifi(activity);
                    activity.initMiracastListeners();
                }
            }
        }
    }
}
