package db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.bumptech.glide.h_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: MyApplication also starts the ad and statistics SDKs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Before
    public void open() {
        // MyApplication.onCreate opens it this way.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(RuntimeEnvironment.getApplication(), "screenNew.db", 1);
        }
    }

    @After
    public void close() {
        DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    @Test
    public void createsTheAppTables() {
        List<String> names = new ArrayList<>();
        try (Cursor c = DatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("select name from sqlite_master where type = 'table' order by name", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        assertTrue(names.containsAll(List.of("bookmark_info", "history_info", "iptv_info", "queue_info", "recent_info")));
    }

    @Test
    public void bookmarkIsAddedFoundAndCounted() {
        assertFalse(h_2.c("select id from bookmark_info where url = ?", new String[]{"https://a.example/"}));
        assertTrue(h_2.g("insert into bookmark_info(title,url) values(?,?)", new String[]{"A", "https://a.example/"}));
        assertTrue(h_2.c("select id from bookmark_info where url = ?", new String[]{"https://a.example/"}));
        assertEquals(1, h_2.e("select count(*) from bookmark_info", null));
        try (Cursor c = DatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("select * from bookmark_info order by id desc limit 50", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("A", c.getString(c.getColumnIndexOrThrow("title")));
        }
    }

    @Test
    public void recentRowKeepsItsColumns() {
        h_2.g("insert into recent_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)",
                new Object[]{"cam", "content://media/1", "v.mp4", "MP4", "video/mp4", 125000L, 1920, 1080});
        try (Cursor c = DatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("select * from recent_info order by id desc", null)) {
            assertTrue(c.moveToFirst());
            assertArrayEquals(new Object[]{"v.mp4", 125000L, 1080},
                    new Object[]{c.getString(c.getColumnIndexOrThrow("name")),
                            c.getLong(c.getColumnIndexOrThrow("duration")),
                            c.getInt(c.getColumnIndexOrThrow("height"))});
        }
    }

    @Test
    public void executeRunsWithoutArgumentsAndReportsFailure() {
        h_2.g("insert into history_info(title,url) values(?,?)", new String[]{"t", "u"});
        // HistoryActivity deletes all history with no arguments.
        assertTrue(h_2.g("delete from history_info", null));
        assertEquals(0, h_2.e("select count(*) from history_info", null));
        assertFalse(h_2.g("delete from no_such_table", null));
    }
}
