package ads3;

import android.content.Context;

public final class AdPrefs {
    public static final int getIntPref(Context context, String str) {
        // Both a null context and a missing key read as 0.
        return context != null ? context.getSharedPreferences("ad_info", Context.MODE_PRIVATE).getInt(str, 0) : 0;
    }

    /**
     * A null context gives null, while a missing key gives an empty string.
     */
    public static final String getStringPref(Context context, String str) {
        if (context != null) {
            return context.getSharedPreferences("ad_info", Context.MODE_PRIVATE).getString(str, "");
        }
        return null;
    }

    /**
     * With a null context the write is dropped.
     */
    public static final void putIntPref(Context context, String str, int i) {
        if (context != null) {
            context.getSharedPreferences("ad_info", Context.MODE_PRIVATE).edit().putInt(str, i).apply();
        }
    }

    public static final void putStringPref(Context context, String str, String str2) {
        if (context != null) {
            context.getSharedPreferences("ad_info", Context.MODE_PRIVATE).edit().putString(str, str2).apply();
        }
    }
}
