// Stand-in for the measurement SDK's utilities: the app's context, its permissions and whether it
// is the debug app.
package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ContextHolder {
    private final Context context;
    public String debugAppId;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean hasPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isDebugApp(String appId) {
        return !TextUtils.isEmpty(appId) && appId.equals(debugAppId);
    }
}
