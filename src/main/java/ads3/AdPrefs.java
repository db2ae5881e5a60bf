/*
 * Reads and writes single values in the private ad_info SharedPreferences file; every call does
 * nothing, or returns 0 or null, when the context is null. Writes use apply(), so the next read
 * sees the new value at once while the disk write happens later.
 */
package ads3;

import android.content.Context;

public final class AdPrefs {
    public static final int getIntPref(Context context, String key) {
        return context != null ? context.getSharedPreferences("ad_info", Context.MODE_PRIVATE).getInt(key, 0) : 0;
    }

    public static final String getStringPref(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences("ad_info", Context.MODE_PRIVATE).getString(key, "");
        }
        return null;
    }

    public static final void putIntPref(Context context, String key, int value) {
        if (context != null) {
            context.getSharedPreferences("ad_info", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }

    public static final void putStringPref(Context context, String key, String value) {
        if (context != null) {
            context.getSharedPreferences("ad_info", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }
}
