// Stand-in for the vendor server client's device helper: the app's version from the package manager.
package com.obsavel.videoscreen.VsCommunity.oneway;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : info(context);
        return info == null ? 0 : info.versionCode;
    }
}
