package db;

import android.database.Cursor;
import android.util.Log;

/**
 * The app's static SQL helper over DatabaseHelper. Values always go in as bound arguments. A
 * failed statement is logged under "DBManage" and reported as false or 0.
 */
public final class DBManage {
    private static final String TAG = "DBManage";

    private DBManage() {
    }

    /** True if the query returns any row. */
    public static boolean exists(String sql, String[] args) {
        try (Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /** Column 0 of the first row, such as a count; 0 when there is no row. */
    public static long queryLong(String sql, String[] args) {
        try (Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return 0;
        }
    }

    /** Runs an insert, update or delete; true when it succeeded. */
    public static boolean execute(String sql, Object[] args) {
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
