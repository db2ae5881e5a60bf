/*
 * Drives the queue and recent-history screens under Robolectric against the app's SQLite tables.
 * Each test inserts rows straight into queue_info or recent_info, some pointing at files it never
 * creates, then launches the activity and polls until the loaded list settles. It then clicks
 * through rows, menus and the confirm dialog, and checks both the in-memory list and the table
 * count. One test checks that the cast screen's queue button routes by the is_vip preference. All
 * helpers share the DatabaseHelper singleton, which setUp creates and tearDown closes and clears.
 */
package com.obsavel.videoscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import db.DBManage;
import com.casttotv.screenmirroring.castwebbrowser.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.cast.CastPreferences;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class QueueRecentTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The helper is created only when absent, so the DBManage calls below have a database;
        // tearDown nulls it so the next test builds a new one on its own application.
        if (DatabaseHelper.instance == null) DatabaseHelper.instance = new DatabaseHelper(app, "screenNew.db", 1);
    }

    @After
    public void tearDown() {
        DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and running queued main-looper tasks between checks,
     * so background loads that post their results back get delivered; after about 4 s it asserts
     * the condition, failing the test instead of hanging.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A file:// path that opens, or one that no longer does. */
    private static String media(String name, boolean exists) throws Exception {
        // With exists false the file is never created, so the returned path points at nothing and
        // the screen should treat that row as unreadable.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The || accepts a file of the same name left behind earlier, since createNewFile returns
        // false for an existing file.
        if (exists) assertTrue(file.createNewFile() || file.exists());
        return "file://" + file.getPath();
    }

    /**
     * Both inserts bind eight values in the same order that add supplies them.
     */
    private static final String QUEUE = "insert into queue_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)";
    private static final String RECENT = "insert into recent_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)";

    private static void add(String insert, String path, String name, String mime) {
        // Only path, name and mime type vary; album is empty and ext, duration (60000), width and
        // height (1280x720) are fixed, so an mp3 or jpg row still carries mp4 as ext.
        DBManage.execute(insert, new Object[]{"", path, name, "mp4", mime, 60000, 1280, 720});
    }

    private static int count(String select) {
        return (int) DBManage.queryLong(select, null);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds no holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null; the raw ints act as UNSPECIFIED
        // measure specs, and the 1000x4000 box leaves room for every row the tests touch.
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void queueListsReadableItemsAndDeletesOneAfterConfirming() throws Exception {
        add(QUEUE, media("a.mp4", true), "a", "video/mp4");
        add(QUEUE, media("b.mp3", true), "b", "audio/mpeg");
        add(QUEUE, media("gone.mp4", false), "gone", "video/mp4");
        QueueActivity activity = Robolectric.buildActivity(QueueActivity.class).setup().get();
        // Three rows go in but only two files exist; two loaded items show the unreadable one is
        // skipped, and the count of 2 shows it is removed from the table as well.
        await(() -> activity.queueItems.size() == 2);
        assertEquals(2, count("select count(*) from queue_info"));

        RecyclerView list = activity.findViewById(R.id.rvQueueList);
        // Row 0 is a.mp4, the first inserted; the delete button only opens a dialog, and nothing
        // is removed until its tvYes is clicked.
        row(list, 0).findViewById(R.id.btnItemQueueDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        await(() -> activity.queueItems.size() == 1);
        assertEquals(1, count("select count(*) from queue_info"));
        // b is what remains, so the removal hit the tapped row.
        assertEquals("b", activity.queueItems.get(0).name);
    }

    @Test
    public void castScreenQueueButtonOpensPurchasePageUnlessVip() {
        VideoCastActivity.currentVideo = null;
        com.obsavel.videoscreen.pojo.VideoItem2 video = new com.obsavel.videoscreen.pojo.VideoItem2();
        video.path = "http://example.invalid/v.mp4";
        video.name = "v";
        video.mimeType = "video/mp4";
        video.duration = 60000;
        Intent intent = new Intent(app, VideoCastActivity.class).putExtra("videoData", video).putExtra("typeFrom", 1);
        VideoCastActivity activity = Robolectric.buildActivity(VideoCastActivity.class, intent).setup().get();
        activity.onClick(activity.findViewById(R.id.btnCastQueue));
        // getNextStartedActivity removes the intent it returns, so the second check below sees
        // only the start caused by the second click.
        assertEquals(VipBuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Setting is_vip in preferences between the two clicks is the only change, so the
        // different target comes from that flag alone.
        CastPreferences.putBooleanPref(app, "is_vip", true);
        activity.onClick(activity.findViewById(R.id.btnCastQueue));
        assertEquals(QueueActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentListsNewestFirstAndDeletesCheckedRows() throws Exception {
        add(RECENT, media("r1.mp4", true), "first", "video/mp4");
        add(RECENT, media("r2.mp4", true), "second", "video/mp4");
        add(RECENT, media("r3.mp4", true), "third", "video/mp4");
        add(RECENT, media("r4.mp4", false), "gone", "video/mp4");
        RecentActivity activity = Robolectric.buildActivity(RecentActivity.class).setup().get();
        // Without VIP the first row is the ad row.
        await(() -> activity.recentList.size() == 4);
        // Four entries are the ad row plus the three readable files; type 1 marks the ad row, and
        // the rest run newest first, so third, inserted last, sits at 1 and first at 3.
        assertEquals(1, activity.recentList.get(0).type);
        assertEquals("third", activity.recentList.get(1).name);
        assertEquals("first", activity.recentList.get(3).name);
        // The row for the missing r4.mp4 was deleted from recent_info too.
        assertEquals(3, count("select count(*) from recent_info"));

        // Tapping a row as a non-VIP user opens the purchase page.
        RecyclerView list = activity.findViewById(R.id.rvRecentList);
        row(list, 1).findViewById(R.id.cLRecentItem).performClick();
        assertEquals(VipBuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A long press switches the adapter into edit mode; then rows 1 and 3, third and first,
        // are ticked, so only second should survive.
        row(list, 1).findViewById(R.id.cLRecentItem).performLongClick();
        assertTrue(activity.adapter.editMode);
        row(list, 1).findViewById(R.id.cbRecentChoose).performClick();
        row(list, 3).findViewById(R.id.cbRecentChoose).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_del);
        // As on the queue screen, nothing is deleted until the dialog's tvYes is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        await(() -> activity.recentList.size() == 2);
        assertFalse(activity.adapter.editMode);
        assertEquals(1, count("select count(*) from recent_info"));
        // Two entries remain, the ad row and second; edit mode is left, and recent_info keeps one
        // row.
        assertEquals("second", activity.recentList.get(1).name);
    }

    @Test
    public void recentPictureOffersNoOptionsMenu() throws Exception {
        add(RECENT, media("p.jpg", true), "pic", "image/jpeg");
        RecentActivity activity = Robolectric.buildActivity(RecentActivity.class).setup().get();
        // Two entries: the ad row at 0 and the picture at 1.
        await(() -> activity.recentList.size() == 2);
        row(activity.findViewById(R.id.rvRecentList), 1).findViewById(R.id.btnRecentOpt).performClick();
        // A null latest popup means tapping the options button on a picture row showed no menu at
        // all.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
    }
}
