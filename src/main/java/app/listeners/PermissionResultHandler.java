package app.listeners;

import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import com.obsavel.miracast.MiracastBridge;
import com.obsavel.miracast.WifiUtils;
import com.obsavel.videoscreen.activity.MainActivity;

import app.cast.CastDialogs;
import dlna.control.DlnaManager;

public final class PermissionResultHandler<T> implements f7.b_2 {

    public final MainActivity activity;

    public PermissionResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        n5.a_2 permission = (n5.a_2) value;
        String name = permission.a;
        if (name != null) {
            int code = name.hashCode();
            if (code != -1888586689) {
                if (code == -406040016) {
                    if (name.equals("android.permission.READ_EXTERNAL_STORAGE") && permission.b) {
                        DlnaManager.getInstance().init();
                        EnjoyStaInternal.getInstance().eventRegisterDevice(null);
                        EnjoyStaInternal.getInstance().eventReportActiveDevice();
                        EnjoyStaInternal.getInstance().eventReportNormal("APP_OPEN");
                    }
                }
            } else if (name.equals("android.permission.ACCESS_FINE_LOCATION")) {
                if (permission.b && !CastDialogs.connected) {
                    CastDialogs.scanning = true;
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
