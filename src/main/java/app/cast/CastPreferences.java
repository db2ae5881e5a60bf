/*
 * Static helpers that read and write int, string and boolean values by key. Getters return 0, ""
 * or false for missing keys, so a stored zero, empty string or false cannot be told apart from an
 * absent key. Writes use apply(), which updates the in-memory values at once and saves to disk in
 * the background. Only the boolean helpers accept a null Context.
 */
package app.cast;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Every value lives in the private "cast_info" file.
 */
public final class CastPreferences {
    public static final int getIntPref(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences("cast_info", Context.MODE_PRIVATE);
        return shared.getInt(key, 0);
    }

    public static final void putIntPref(Context context, String key, int value) {
        SharedPreferences shared = context.getSharedPreferences("cast_info", Context.MODE_PRIVATE);
        Editor editer = shared.edit();
        // apply() returns before the disk write finishes, but a following getIntPref already sees
        // the new value.
        editer.putInt(key, value).apply();
    }

    public static final String getStringPref(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences("cast_info", Context.MODE_PRIVATE);
        return shared.getString(key, "");
    }

    public static final void putStringPref(Context context, String key, String value) {
        SharedPreferences shared = context.getSharedPreferences("cast_info", Context.MODE_PRIVATE);
        Editor editer = shared.edit();
        editer.putString(key, value).apply();
    }

    public static final boolean getBooleanPref(Context ctx, String key) {
        boolean value = false;
        // With a null context the method returns false instead of throwing.
        if (ctx != null) {
            SharedPreferences shared = ctx.getSharedPreferences("cast_info", Context.MODE_PRIVATE);
            value = shared.getBoolean(key, false);
        }

        return value;
    }

    public static final void putBooleanPref(Context ctx, String key, boolean value) {
        // With a null context the write is silently skipped.
        if (ctx != null) {
            SharedPreferences shared = ctx.getSharedPreferences("cast_info", Context.MODE_PRIVATE);
            Editor editer = shared.edit();
            editer.putBoolean(key, value).apply();
        }

    }
}
