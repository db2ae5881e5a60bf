/*
 * Tests local media browsing under Robolectric: LocalMainActivity lists videos, pictures or music
 * by folder and opens a folder's list. From that list the tests queue, play, cast over Cast or
 * Miracast, and search. Media rows come from MediaProvider's in-memory SQLite table, which row()
 * fills while creating the backing files under the app's files dir. setUp must register the
 * provider before inserting, because its onCreate makes the table. It also runs RxJava io work on
 * the calling thread so scans finish synchronously, and resets static selection and cast state.
 * tearDown undoes the RxJava hook and ends any Cast session a test opened.
 */
package com.obsavel.videoscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.videoscreen.fragment.MusicFolderListFragment;
import com.obsavel.videoscreen.fragment.PicFolderListFragment;
import com.obsavel.videoscreen.fragment.VideoFolderListFragment;
import com.obsavel.videoscreen.fragment.VideoListFragment;
import com.obsavel.videoscreen.pojo.FolderItem;
import com.obsavel.videoscreen.pojo.MediaItem;
import com.obsavel.videoscreen.pojo.VideoItem2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

import app.cast.CastDialogs;
import app.cast.CastManager;
import app.dispatch.MediaUrlUtils;
import app.subtitle.MediaFileUtils;
import cast.framework.CastConnection;
import com.google.android.gms.cast.MediaInfo;
import com.obsavel.videoscreen.googlecast.ExpandedControlsActivity;
import app.cast.CastEvent;
import app.upnp.PlayStatus;
import dlna.control.DeviceRegistry;
import dlna.control.MediaRendererController;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Local media by folder: MediaStore rows come from a small provider registered under "media". */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {

    /** MediaStore stand-in for the test: one table, filtered by the kind in the URI. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so row() can insert straight into the table the provider queries; each time the
         * provider is created it is replaced by a new empty database.
         */
        static SQLiteDatabase db;
        /**
         * Latest cursor handed out, kept so a test can check that the caller closed it.
         */
        static Cursor last;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table m(_id integer primary key, kind text, _data text, _display_name text,"
                    + " duration integer, width integer, height integer, mime_type text, album text,"
                    + " bucket_display_name text, date_modified integer)");
            return true;
        }

        /**
         * Filters on the media kind taken from the URI's second path segment, e.g. video for
         * .../external/video/media/1. That value goes first in the bound arguments because the
         * appendWhere clause comes before the caller's selection in the built WHERE. Null caller
         * arguments leave only the kind bound.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String sort) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("m");
            qb.appendWhere("kind = ?");
            List<String> bound = new ArrayList<>();
            bound.add(uri.getPathSegments().get(1));
            if (args != null) bound.addAll(Arrays.asList(args));
            // No grouping; the caller's projection and sort order pass through unchanged.
            return last = qb.query(db, projection, sel, bound.toArray(new String[0]), null, null, sort);
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The row is found by the id in the URI's last segment, and its _data file is opened
            // read-only.
            try (Cursor c = db.rawQuery("select _data from m where _id = ?", new String[]{uri.getLastPathSegment()})) {
                c.moveToFirst();
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        /**
         * The remaining operations do nothing; rows enter only through row() writing to db.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private File root;
    private LocalMainActivity activity;
    /**
     * Counts up from 1 within a test and serves as both _id and date_modified, so a later row is
     * always newer, e.g. b.mkv (id 2) sorts before a.mp4 (id 1).
     */
    private int nextId;

    /** Adds a MediaStore row; the file exists unless the name starts with "gone". */
    private void row(String kind, String dir, String name, String mime) throws Exception {
        File file = new File(new File(root, dir), name);
        file.getParentFile().mkdirs();
        if (!name.startsWith("gone")) file.createNewFile();
        ContentValues v = new ContentValues();
        v.put("_id", ++nextId);
        v.put("kind", kind);
        v.put("_data", file.getPath());
        v.put("_display_name", name);
        // 65000 ms for every row, which the video list shows as 01:05.
        v.put("duration", 65000);
        v.put("width", 1280);
        v.put("height", 720);
        v.put("mime_type", mime);
        // The "B-" prefix makes bucket names differ from directory names, so tests can tell which
        // one a tab groups by: pictures show "B-DCIM", music "Songs".
        v.put("bucket_display_name", "B-" + dir);
        v.put("date_modified", nextId);
        MediaProvider.db.insert("m", null, v);
    }

    @Before
    public void setUp() throws Exception {
        // Creating the provider runs onCreate, giving a fresh empty table before the rows below
        // are added.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        root = RuntimeEnvironment.getApplication().getFilesDir();
        // io() work runs immediately on the calling thread, so folder scans complete within setup
        // and the idle that follows it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // -1 clears a folder selection that another test may have left in this static.
        VideoFolderListFragment.selectedPosition = -1;
        // No renderer chosen and DLNA mode, whatever earlier tests in this JVM left behind.
        DeviceRegistry.getInstance().device = null;
        CastDialogs.dialogMode = 0;
        row("video", "Movies", "a.mp4", "video/mp4");
        row("video", "Movies", "b.mkv", "video/x-matroska");
        row("video", "Camera", "c.mp4", "video/mp4");
        // Four video rows in three directories; the gone.mp4 file is never created.
        row("video", "Gone", "gone.mp4", "video/mp4");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // Ends any Cast session and stops casting, so the next test starts disconnected.
        CastConnection.getInstance(RuntimeEnvironment.getApplication()).getSessionManager().endCurrentSession(true);
    }

    /**
     * Started the way an app screen starts it, through start(home, tab), so the intent carries
     * what start() puts in. Tab 0 is videos, 1 pictures, 2 music.
     */
    private LocalMainActivity open(int tab) {
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LocalMainActivity.start(home, tab);
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(LocalMainActivity.class, intent).setup().get();
        // Lets posted fragment transactions and list updates finish before the caller inspects
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Maps each folder name to its number of items, so folders can be compared regardless of
     * order; a later folder with the same name overwrites an earlier one.
     */
    private static Map<String, Integer> counts(Iterable<FolderItem> folders) {
        Map<String, Integer> map = new HashMap<>();
        for (FolderItem f : folders) map.put(f.name, f.items.size());
        return map;
    }

    /**
     * A phone-sized 1080 by 1920 layout, so the first rows get view holders without a window.
     */
    private static View rowOf(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void videoFoldersOpenAndGoBack() {
        LocalMainActivity activity = open(0);
        assertEquals("Videos", activity.getSupportActionBar().getTitle());
        // Rows whose file is gone are dropped; the rest are grouped by parent directory.
        Map<String, Integer> expected = new HashMap<>();
        expected.put("Movies", 2);
        expected.put("Camera", 1);
        assertEquals(expected, counts(VideoFolderListFragment.folderList));

        RecyclerView folders = activity.findViewById(R.id.rvFolderList);
        // The test does not fix the folder order, so the index of Movies is looked up.
        int movies = VideoFolderListFragment.folderList.get(0).name.equals("Movies") ? 0 : 1;
        View folderRow = rowOf(folders, movies);
        // The count label shows Movies' two existing files.
        assertEquals("2", ((TextView) folderRow.findViewById(R.id.tvFolderNum)).getText().toString());
        folderRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Movies", activity.getSupportActionBar().getTitle());
        VideoListFragment list = (VideoListFragment) activity.currentFragment;
        // A non-VIP user gets the ad row first, then the folder's videos, newest first.
        assertEquals(3, list.items.size());
        assertEquals(1, list.items.get(0).type);
        // Row 1 is b.mkv, the newer of the two by date_modified, with its extension upper-cased to
        // MKV.
        VideoItem2 video = (VideoItem2) list.items.get(1);
        assertEquals("b.mkv", video.name);
        assertEquals("MKV", video.ext);
        // The path is a content URI built from the row id, not the file path.
        assertTrue(video.path.startsWith("content://media/external/video/media/"));
        View videoRow = rowOf(activity.findViewById(R.id.rvVideoList), 1);
        assertEquals("b.mkv", ((TextView) videoRow.findViewById(R.id.tvVideoName)).getText().toString());
        assertEquals("01:05", ((TextView) videoRow.findViewById(R.id.tvVideoDuration)).getText().toString());
        assertEquals("MKV", ((TextView) videoRow.findViewById(R.id.tvVideoExt)).getText().toString());

        // Back from a folder's list returns to the folder list and restores the tab title.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFragment instanceof VideoFolderListFragment);
        assertEquals("Videos", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void picturesGroupByBucketAndMusicByDirectory() throws Exception {
        row("images", "DCIM", "p.jpg", "image/jpeg");
        row("images", "Shots", "q.png", "image/png");
        row("audio", "Songs", "s.mp3", "audio/mpeg");
        open(1);
        // Pictures are grouped by bucket_display_name, so DCIM appears as B-DCIM; the two buckets
        // give two folders.
        assertEquals(2, PicFolderListFragment.folderList.size());
        assertTrue(counts(PicFolderListFragment.folderList).containsKey("B-DCIM"));
        open(2);
        // Music is grouped by directory name, so the plain Songs is the key.
        assertEquals(1, (int) counts(MusicFolderListFragment.folderList).get("Songs"));
    }

    /** Opens the video tab and its first folder; the list's row 1 is its first video. */
    private RecyclerView firstVideoFolder() {
        // Folder 0 may be either Movies or Camera; callers only use its first video.
        open(0);
        rowOf(activity.findViewById(R.id.rvFolderList), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rvVideoList);
    }

    @Test
    public void addToQueueOnceThenSaysItIsThere() {
        RecyclerView videos = firstVideoFolder();
        rowOf(videos, 1).findViewById(R.id.btnVideoOpt).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 of the row's popup is the add-to-queue entry, checked by its title.
        MenuItem add = menu.getMenu().getItem(2);
        assertEquals(activity.getString(R.string.str_add_queue), add.getTitle().toString());

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(add);
        assertEquals(activity.getString(R.string.str_add_queue_success), ShadowToast.getTextOfLatestToast());
        // A second add must not duplicate: it toasts that the entry exists, and queue_info keeps
        // one row for the path.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(add);
        assertEquals(activity.getString(R.string.str_queue_exist), ShadowToast.getTextOfLatestToast());
        String path = ((VideoListFragment) activity.currentFragment).items.get(1).path;
        assertEquals(1L, db.DBManage.queryLong("select count(*) from queue_info where path = ?", new String[]{path}));
    }

    @Test
    public void playOnPhoneOpensThePlayer() {
        RecyclerView videos = firstVideoFolder();
        rowOf(videos, 1).findViewById(R.id.btnVideoOpt).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 of the same popup plays on the phone and starts VideoPhotoActivity.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPhotoActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void mediaInfoOfAContentUriClosesItsCursor() {
        // MediaProvider.last holds the cursor this lookup got, so its closed flag shows whether
        // queryMediaInfo released it.
        MediaFileUtils.queryMediaInfo(RuntimeEnvironment.getApplication(), "content://media/external/video/media/1");
        assertTrue(MediaProvider.last.isClosed());
    }

    @Test
    public void aVideoTapOpensThePickerWhoseRouteButtonConnectsTheChromecastForTheNextTap() {
        // As MainActivity does at start: the Cast context, built from the manifest's options provider.
        CastManager.INSTANCE.setCastConnection(CastConnection.getInstance(RuntimeEnvironment.getApplication()));
        RecyclerView videos = firstVideoFolder();
        // With no session yet, tapping a video shows the device picker with its Cast section
        // visible.
        rowOf(videos, 1).findViewById(R.id.cLVideoItem).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rlDeviceChromeCast).getVisibility());
        // The route button is pressed and the picker is cancelled; the test then expects the next
        // tap of the same row to load the video into the Cast session.
        picker.findViewById(R.id.media_route_button).performClick();
        picker.findViewById(R.id.tvCancel).performClick();
        rowOf(videos, 1).findViewById(R.id.cLVideoItem).performClick();

        MediaItem item = ((VideoListFragment) activity.currentFragment).items.get(1);
        // The media loaded in the current session is compared by content id with the row's path as
        // resolved by MediaUrlUtils.
        MediaInfo info = CastManager.castContext.getSessionManager().c().k().getMediaInfo();
        assertEquals(MediaUrlUtils.resolveUrl(item.path), info.getContentId());
        assertEquals(item.mimeType, info.j);
        // Casting is also expected to record the path in recent_info and to start
        // ExpandedControlsActivity, whose first content child shows the video name.
        assertTrue(db.DBManage.exists("select id from recent_info where path = ?", new String[] {item.path}));
        Intent controls = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ExpandedControlsActivity.class, controls).setup().get();
        TextView title = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(item.name, title.getText().toString());
    }

    @Test
    public void miracastRefusesBlockedPictureTypesAndOpensTheRest() throws Exception {
        // Inserted in this order, b.bmp gets the higher id and so is row 0 of the picture list,
        // with p.jpg at row 1.
        row("images", "DCIM", "p.jpg", "image/jpeg");
        row("images", "DCIM", "b.bmp", "image/bmp");
        open(1);
        rowOf(activity.findViewById(R.id.rvFolderList), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pics = activity.findViewById(R.id.rvPicList);
        // Miracast mode with a connected peer; both statics are restored in finally so later tests
        // see the default mode.
        CastDialogs.dialogMode = 1;
        CastDialogs.connectedPeerMac = "TV";
        try {
            rowOf(pics, 0).performClick();
            // The bmp is refused with a toast and starts nothing.
            assertEquals(activity.getString(R.string.string_toast_file_do_not_support), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            rowOf(pics, 1).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PicMiracastActivity.class.getName(), started.getComponent().getClassName());
            // The position extra is the index of the tapped row.
            assertEquals(1, started.getIntExtra("position", -1));
        } finally {
            CastDialogs.dialogMode = 0;
            CastDialogs.connectedPeerMac = "";
        }
    }

    @Test
    public void searchFromAMusicListSearchesMusic() throws Exception {
        row("audio", "Songs", "s.mp3", "audio/mpeg");
        open(2);
        rowOf(activity.findViewById(R.id.rvFolderList), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        // searchType 2 matches the music tab; the video search below uses 0.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("searchType", -1));
    }

    @Test
    public void nowCastingBarFollowsTheRendererState() {
        open(0);
        ImageButton play = activity.findViewById(R.id.iBtnHomeCastPlay);
        View bar = activity.findViewById(R.id.rlHomeCast);
        // The bar is made visible first so the test can see STOPPED hide it.
        bar.setVisibility(View.VISIBLE);
        CastEvent event = new CastEvent();
        event.status = new PlayStatus();
        event.status.state = "PLAYING";
        EventBus.getDefault().post(event);
        // PLAYING is expected to set transportState 2 and the play icon level 1; STOPPED sets 4
        // and icon level 0, and hides the bar.
        assertEquals(2, MediaRendererController.getInstance().transportState);
        assertEquals(1, play.getDrawable().getLevel());
        event.status.state = "STOPPED";
        EventBus.getDefault().post(event);
        assertEquals(4, MediaRendererController.getInstance().transportState);
        assertEquals(0, play.getDrawable().getLevel());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void searchFindsVideosByPartOfTheName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchType", 0);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.etSearchContent);
        input.setText("mk");
        // 3 is EditorInfo.IME_ACTION_SEARCH. The search matches video rows by part of the name,
        // and only b.mkv contains mk.
        input.onEditorAction(3);
        assertEquals(1, activity.items.size());
        assertEquals("b.mkv", activity.items.get(0).name);
        // Search results have no extra row: the adapter count equals the item count.
        assertEquals(1, activity.adapter.getItemCount());
    }
}
