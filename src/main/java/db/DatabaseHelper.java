/*
 * Builds the schema on first open: five tables, each keyed by an autoincrement integer id.
 * bookmark_info and history_info share a title and url layout, and recent_info and queue_info
 * share the same media columns. getInstance returns the static field that callers such as DBManage
 * use.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: bookmarks, browser history, recently cast media, the cast queue and the
 * saved IPTV playlists. MyApplication opens the one instance at start.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Public and not final: getInstance returns whatever was last assigned here, and null before
     * anything is assigned.
     */
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context, String name, int version) {
        // Passing null as the factory makes SQLiteOpenHelper use the default cursor factory.
        super(context, name, null, version);
    }

    public static DatabaseHelper getInstance() {
        return instance;
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created, so edits here
     * reach only fresh installs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table bookmark_info(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        db.execSQL("create table history_info(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        db.execSQL("create table recent_info(id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT, path TEXT, name TEXT,"
                + " ext TEXT, mimeType TEXT, duration INTEGER, width INTEGER, height INTEGER)");
        db.execSQL("create table queue_info(id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT, path TEXT, name TEXT,"
                + " ext TEXT, mimeType TEXT, duration INTEGER, width INTEGER, height INTEGER)");
        // The url_path and type columns set this layout apart from the title and url layout of the
        // bookmark and history tables.
        db.execSQL("create table iptv_info(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url_path TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
