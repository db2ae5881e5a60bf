/*
 * Tests the in-app browser under Robolectric without loading real pages: request URLs are fed
 * straight into BrowserWebViewClient. The tests check the activity's detected-video list, the cast
 * button's tag, typed addresses, history, bookmarks, non-VIP limits and playlist parsing. Stored
 * state is seeded and read back with DBManage SQL on the history_info and bookmark_info tables.
 * Results that appear only after later main-looper callbacks are awaited with waitFor, which
 * IpTvTest reuses. After each test the DatabaseHelper singleton is closed and cleared so the next
 * test re-creates it.
 */
package com.obsavel.videoscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import db.DBManage;
import com.casttotv.screenmirroring.castwebbrowser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cast.PlaylistParseCallback;
import app.listeners.BookmarkMenuListener;
import app.listeners.BrowserEditorListener;
import app.listeners.BrowserMenuListener;
import app.listeners.BrowserWebViewClient;
import db.BookmarkData;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Page every test opens; history rows are later looked up by this exact string.
     */
    private static final String PAGE = "http://127.0.0.1:9/page.html";

    @After
    public void close() {
        DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    /**
     * Polls the condition for up to 5000 ms of wall-clock time, draining the main looper before
     * each 10 ms sleep so posted callbacks can make it true. It returns at once when the condition
     * already holds and fails the test with "timed out" when the time runs out.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so waitFor and the lambdas around it need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    private static BrowserActivity open(String url) {
        // A null url is allowed, as the typed-address test opens the browser with no page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private static android.view.MenuItem item(BrowserActivity a, int title) {
        // Only the title is set, so the listeners these items go to are expected to pick the
        // action by its text.
        return new RoboMenuItem().setTitle(a.getString(title));
    }

    private static View row(RecyclerView rv, int position) {
        // No window draws the list here, so it is measured and laid out by hand; the 1000 by 2000
        // box is enough for the rows these tests ask for.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pageVideoIsListedAndCastWithoutDeviceOpensThePicker() {
        BrowserActivity a = open(PAGE);
        WebView wv = a.findViewById(R.id.wvBrowser);
        // The query string does not stop detection: the .mp4 path alone makes an entry of format
        // mp4 and flips the screen button's tag to TRUE.
        new BrowserWebViewClient(a).shouldInterceptRequest(wv, "http://127.0.0.1:9/media/clip.mp4?t=1");
        assertEquals("mp4", a.getVideoList().get(0).format);
        assertEquals(Boolean.TRUE, a.findViewById(R.id.ibBrowserScreen).getTag());

        a.findViewById(R.id.ibBrowserScreen).performClick();
        // Tapping the screen button with a video listed shows the video list dialog; choosing a
        // row while no device is connected is expected to close it and show another dialog
        // instead.
        Dialog list = a.getCurrentDialog();
        View row = row(list.findViewById(R.id.rvBrowserVideo), 0);
        assertEquals("mp4", ((TextView) row.findViewById(R.id.tvBrowserVideoExt)).getText().toString());
        row.performClick();
        assertFalse(list.isShowing());
        assertNotSame(list, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoRequestsAreMatchedOnThePathOnce() {
        BrowserActivity a = open(PAGE);
        WebView wv = a.findViewById(R.id.wvBrowser);
        BrowserWebViewClient client = new BrowserWebViewClient(a);
        // The extension sits only in the query, so this request is not taken as a video; the
        // stylesheet is not either, which leaves the list empty and the tag FALSE.
        client.shouldInterceptRequest(wv, "http://127.0.0.1:9/watch?file=a.mp4");
        client.shouldInterceptRequest(wv, "http://127.0.0.1:9/style.css");
        assertTrue(a.getVideoList().isEmpty());
        assertEquals(Boolean.FALSE, a.findViewById(R.id.ibBrowserScreen).getTag());
        client.shouldInterceptRequest(wv, "http://127.0.0.1:9/live/index.m3u8");
        // The same playlist URL twice still gives one entry.
        client.shouldInterceptRequest(wv, "http://127.0.0.1:9/live/index.m3u8");
        assertEquals(1, a.getVideoList().size());
        assertEquals("m3u8", a.getVideoList().get(0).format);
        // Chunks of one stream are one video, kept up to "&range="; a chunk without it is kept whole.
        String stream = "https://r1.googlevideo.com/videoplayback?id=1&altitags=1";
        client.shouldInterceptRequest(wv, stream + "&range=0-99&rbuf=0");
        client.shouldInterceptRequest(wv, stream + "&range=100-199&rbuf=0");
        client.shouldInterceptRequest(wv, stream + "&rbuf=0");
        // Trace: after the m3u8 the list is [m3u8]. The first ranged chunk is cut before "&range="
        // and put in front. The second cuts to the same URL and is skipped. The chunk without a
        // range is new and also goes in front, giving [whole chunk, cut stream, m3u8].
        assertEquals(3, a.getVideoList().size());
        assertEquals(stream + "&rbuf=0", a.getVideoList().get(0).url);
        assertEquals(stream, a.getVideoList().get(1).url);
        // An https link is left to the WebView, while an intent: link is expected to be taken over
        // by the client.
        assertFalse(client.shouldOverrideUrlLoading(wv, "https://127.0.0.1:9/next"));
        assertTrue(client.shouldOverrideUrlLoading(wv, "intent://scan/#Intent;end"));
    }

    @Test
    public void typedAddressGetsAScheme() {
        BrowserActivity a = open(null);
        EditText et = a.findViewById(R.id.etBrowserUrl);
        et.setText("127.0.0.1:9/x");
        new BrowserEditorListener(a).onEditorAction(et, android.view.inputmethod.EditorInfo.IME_ACTION_GO, null);
        assertEquals("http://127.0.0.1:9/x", shadowOf((WebView) a.findViewById(R.id.wvBrowser)).getLastLoadedUrl());
        assertTrue(a.isBrowserVisible);
    }

    @Test
    public void visitedPageIsListedInHistoryOpensOnlyForVipAndDeleteAllEmptiesIt() {
        BrowserActivity a = open(PAGE);
        // Intercepting any request of the page is expected to record the page in history
        // asynchronously, hence the wait for the row.
        new BrowserWebViewClient(a).shouldInterceptRequest(a.findViewById(R.id.wvBrowser), "http://127.0.0.1:9/a.js");
        waitFor(() -> DBManage.exists("select id from history_info where url = ?", new String[]{PAGE}));

        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The list holds a row of type 1 at index 0 ahead of the single visited page.
        waitFor(() -> h.items.size() == 2);
        assertEquals(PAGE, h.items.get(1).url);
        assertEquals(1, h.items.get(0).type);
        // For a non-VIP user, opening a history entry is expected to lead to VipBuyActivity
        // instead of the page.
        row(h.findViewById(R.id.rvBookmarkList), 1).findViewById(R.id.cLHistoryItem).performClick();
        assertEquals(VipBuyActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());

        shadowOf(h).clickMenuItem(R.id.action_del);
        // Delete-all needs the confirmation. Afterwards only the type-1 row is left and the table
        // is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        waitFor(() -> h.items.size() == 1);
        assertEquals(0, DBManage.queryLong("select count(*) from history_info", null));
    }

    @Test
    public void bookmarkIsAddedOnceRenamedAndDeleted() {
        BrowserActivity a = open(PAGE);
        BrowserMenuListener menu = new BrowserMenuListener(a);
        menu.onMenuItemClick(item(a, R.string.str_add_bookmark));
        // The second add of the same page must not insert: it toasts that the bookmark exists and
        // the table keeps one row.
        menu.onMenuItemClick(item(a, R.string.str_add_bookmark));
        assertEquals(a.getString(R.string.str_bookmark_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DBManage.queryLong("select count(*) from bookmark_info", null));

        BookMarkActivity b = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        // As in history, index 0 is taken by another row and the saved page sits at index 1.
        waitFor(() -> b.bookmarks.size() == 2);
        BookmarkData mark = b.bookmarks.get(1);
        assertEquals(PAGE, mark.url);
        b.selectedBookmark = mark;

        new BookmarkMenuListener(b, mark).onMenuItemClick(new RoboMenuItem().setTitle(b.getString(R.string.str_rename)));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etContent)).setText("Clip page");
        // Saving the rename dialog updates the list asynchronously, so the wait checks both the
        // size and the new title.
        rename.findViewById(R.id.tvSave).performClick();
        waitFor(() -> b.bookmarks.size() == 2 && "Clip page".equals(b.bookmarks.get(1).title));

        new BookmarkMenuListener(b, mark).onMenuItemClick(new RoboMenuItem().setTitle(b.getString(R.string.str_del)));
        // Deleting also needs the confirmation, after which the table is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        waitFor(() -> b.bookmarks.size() == 1);
        assertEquals(0, DBManage.queryLong("select count(*) from bookmark_info", null));
    }

    @Test
    public void fourthBookmarkOfANonVipOpensThePurchasePage() {
        // Three stored bookmarks put a non-VIP user at the limit, so the fourth add is expected to
        // open VipBuyActivity and leave the count at 3.
        for (int i = 0; i < 3; i++) {
            DBManage.execute("insert into bookmark_info(title,url) values(?,?)", new Object[]{"t", "http://127.0.0.1:9/" + i});
        }
        BrowserActivity a = open(PAGE);
        new BrowserMenuListener(a).onMenuItemClick(item(a, R.string.str_add_bookmark));
        assertEquals(VipBuyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, DBManage.queryLong("select count(*) from bookmark_info", null));
    }

    @Test
    public void playlistThumbnailTakesTheFirstMediaLineResolvedAgainstThePlaylist() {
        String base = "http://127.0.0.1:9/live/sub/index.m3u8";
        Request request = new Request.Builder().url(base).build();
        Call call = new OkHttpClient().newCall(request);
        List<String> got = new ArrayList<>();
        // Each body goes to its own callback, which adds at most one URL: the first media line
        // that is not a nested .m3u8, resolved against the playlist address.
        for (String body : new String[]{"#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nlow.m3u8\n/live/sub/seg1.ts\nseg2.ts\n",
                "#EXTINF:1,\nseg3.ts\n", "#EXTM3U\nseg2.ts\n", "#EXTM3U\nhttp://127.0.0.1:9/seg4.ts\n",
                "#EXTM3U\n/seg5.ts\n", "#EXTM3U\n/hls/seg6.ts\n"}) {
            new PlaylistParseCallback(base, got::add).onResponse(call, new Response.Builder().request(request)
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(body, null)).build());
        }
        // Trace: body 1 skips low.m3u8 and takes the root-relative /live/sub/seg1.ts. Body 2 lacks
        // the #EXTM3U header and adds nothing. Body 3's seg2.ts resolves against the playlist's
        // directory /live/sub/, and body 4's absolute URL is kept. Bodies 5 and 6 start with / and
        // resolve against the host root.
        assertEquals(List.of("http://127.0.0.1:9/live/sub/seg1.ts", "http://127.0.0.1:9/live/sub/seg2.ts",
                "http://127.0.0.1:9/seg4.ts", "http://127.0.0.1:9/seg5.ts", "http://127.0.0.1:9/hls/seg6.ts"), got);
    }
}
