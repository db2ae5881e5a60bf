package com.bumptech.glide;

import android.database.Cursor;
import android.util.Log;

import db.DatabaseHelper;

/**
 * The app's static SQL helper over DatabaseHelper (not part of Glide). Values always go in as
 * bound arguments. A failed statement is logged under "DBManage" and reported as false or 0.
 */
public final class h_2 {
    private static final String TAG = "DBManage";

    private h_2() {
    }

    /** True if the query returns any row. */
    public static boolean c(String sql, String[] args) {
        try (Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /** Column 0 of the first row, such as a count; 0 when there is no row. */
    public static long e(String sql, String[] args) {
        try (Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return 0;
        }
    }

    /** Runs an insert, update or delete; true when it succeeded. */
    public static boolean g(String sql, Object[] args) {
        try {
            if (args == null) {
                DatabaseHelper.getInstance().getWritableDatabase().execSQL(sql);
            } else {
                DatabaseHelper.getInstance().getWritableDatabase().execSQL(sql, args);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }
}
