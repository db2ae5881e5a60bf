// Stand-in for measurement SDK helpers: whether its service is declared and enabled, and whether
// the stored app ids differ from the current ones.
package data;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static boolean isServiceEnabled(Context context) {
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(
                    new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean appIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        if (!TextUtils.isEmpty(gmpAppId) || !TextUtils.isEmpty(storedGmpAppId)) {
            return !TextUtils.equals(gmpAppId, storedGmpAppId);
        }
        return !TextUtils.equals(admobAppId, storedAdmobAppId);
    }
}
