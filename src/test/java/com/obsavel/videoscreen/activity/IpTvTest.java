/*
 * Tests IPTV playlists under Robolectric: a JDK HttpServer on a free loopback port serves the
 * three-channel M3U. The tests add playlists by address or by picked file in IpTvFatherActivity,
 * load their channels in IpTvChildActivity and start playback in VideoPhotoActivity. Playlists are
 * iptv_info rows, written through the add dialog or seeded with DBManage, and asynchronous loads
 * are awaited with BrowserTest.waitFor. The server starts before and stops after each test, and
 * the database singleton is closed and cleared so rows do not carry over.
 */
package com.obsavel.videoscreen.activity;

import static com.obsavel.videoscreen.activity.BrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import db.DBManage;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.videoscreen.viewmodel.IpTvChildModel;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.media.IptvItem;
import app.model.IpTvChannelData;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class IpTvTest {
    /**
     * Three channels with http URLs: the first carries tvg-name and tvg-logo, the second only
     * tvg-name, the third only the text after the comma. The tests expect the comma text as the
     * name, e.g. "Channel Two" at index 1.
     */
    private static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-name=\"One\" tvg-logo=\"http://127.0.0.1:9/1.png\",Channel One\n"
            + "http://127.0.0.1:9/one.m3u8\n"
            + "#EXTINF:-1 tvg-name=\"Two\",Channel Two\n"
            + "http://127.0.0.1:9/two.m3u8\n"
            + "#EXTINF:-1,Channel Three\n"
            + "http://127.0.0.1:9/three.m3u8\n";
    private HttpServer server;
    private String address;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, so the real port is read back when building the
        // address; backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.m3u", ex -> {
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent before the body, and closing the stream ends the exchange.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
    }

    @After
    public void close() {
        // Stops at once without waiting for open exchanges.
        server.stop(0);
        DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static IpTvChildActivity openChannels(IpTvChannelData data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpTvChildActivity.class).putExtra("dataEntity", data);
        // Builds the channel screen straight from an IpTvChannelData extra, skipping the playlist
        // screen.
        return Robolectric.buildActivity(IpTvChildActivity.class, intent).setup().get();
    }

    @Test
    public void playlistAddedByAddressListsItsChannelsAndPlaysOne() {
        IpTvFatherActivity f = Robolectric.buildActivity(IpTvFatherActivity.class).setup().get();
        shadowOf(f).clickMenuItem(R.id.action_add);
        ((EditText) f.dialog.findViewById(R.id.etIpTvName)).setText("News");
        ((EditText) f.dialog.findViewById(R.id.etIpTvAddress)).setText(address);
        f.dialog.findViewById(R.id.tvIpTvAddSave).performClick();
        // Saving stores the playlist asynchronously, so the test waits for its row.
        waitFor(() -> f.items.size() == 1);
        assertEquals("News", f.items.get(0).title);

        row(f.findViewById(R.id.rvIpTvFatherList), 0).findViewById(R.id.cLIpTvFatherItem).performClick();
        Intent open = shadowOf(f).getNextStartedActivity();
        // The intent started by the row tap builds the channel screen, which fetches the M3U from
        // the server.
        IpTvChildActivity c = Robolectric.buildActivity(IpTvChildActivity.class, open).setup().get();
        waitFor(() -> c.items.size() == 3);
        assertEquals("Channel Two", c.items.get(1).name);

        row(c.findViewById(R.id.rvIpTvChildList), 1).performClick();
        // Tapping a channel opens a dialog whose play button starts VideoPhotoActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvIptvPlay).performClick();
        Intent play = shadowOf(c).getNextStartedActivity();
        assertEquals(VideoPhotoActivity.class.getName(), play.getComponent().getClassName());
        // The channel gets a video page, not an empty player.
        assertEquals(1, Robolectric.buildActivity(VideoPhotoActivity.class, play).setup().get().fragments.size());
    }

    @Test
    public void editRenamesAndAThirdPlaylistOfANonVipOpensThePurchasePage() {
        // Type 0 marks the playlist given by address and type 1 the content URI, the type the
        // picked-file test expects.
        DBManage.execute("insert into iptv_info(title,url_path,type) values(?,?,?)", new Object[]{"A", address, 0});
        DBManage.execute("insert into iptv_info(title,url_path,type) values(?,?,?)", new Object[]{"B", "content://files/b.m3u", 1});
        IpTvFatherActivity f = Robolectric.buildActivity(IpTvFatherActivity.class).setup().get();
        waitFor(() -> f.items.size() == 2);

        // The edit action for the second playlist is driven through its menu listener by title;
        // saving must rename it and keep its type 1.
        new app.listeners.IpTvFatherMenuListener(f, f.items.get(1))
                .onMenuItemClick(new org.robolectric.fakes.RoboMenuItem().setTitle(f.getString(R.string.str_edit)));
        ((EditText) f.dialog.findViewById(R.id.etIpTvName)).setText("B2");
        f.dialog.findViewById(R.id.tvIpTvAddSave).performClick();
        waitFor(() -> f.items.size() == 2 && "B2".equals(f.items.get(1).title));
        assertEquals(1, f.items.get(1).type);

        // With two playlists stored, a non-VIP add is expected to open VipBuyActivity instead of
        // the dialog.
        shadowOf(f).clickMenuItem(R.id.action_add);
        assertEquals(VipBuyActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playlistPickedAsAFileLoadsAndABadAddressShowsNothing() {
        Uri picked = Uri.parse("content://files/list.m3u");
        // The content resolver is made to return the M3U bytes for this URI, so the picked file
        // parses like the served one.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                picked, () -> new ByteArrayInputStream(M3U.getBytes(StandardCharsets.UTF_8)));
        IpTvFatherActivity f = Robolectric.buildActivity(IpTvFatherActivity.class).setup().get();
        shadowOf(f).clickMenuItem(R.id.action_add);
        f.dialog.findViewById(R.id.tvIpTvAddSelect).performClick();
        Intent pick = shadowOf(f).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivering the picked URI back as the activity result fills the dialog's source before
        // saving.
        shadowOf(f).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) f.dialog.findViewById(R.id.etIpTvName)).setText("File");
        f.dialog.findViewById(R.id.tvIpTvAddSave).performClick();
        waitFor(() -> f.items.size() == 1);
        assertEquals(1, f.items.get(0).type);
        IpTvChildActivity c = openChannels(f.items.get(0));
        waitFor(() -> c.items.size() == 3);

        IpTvChannelData bad = new IpTvChannelData();
        bad.title = "Bad";
        bad.urlPath = "not an address";
        // An address that is not a URL must load nothing, leaving the list empty once the looper
        // has run.
        IpTvChildActivity empty = openChannels(bad);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.items.isEmpty());
    }

    @Test
    public void channelNeedsExtinfThenAnHttpLineAndTheCommaNameWins() {
        // Trace: the first entry has no comma name, so tvg-name gives "Only tag" and its http line
        // becomes both url and path. The second entry's line /sdcard/2.ts is not http and is
        // dropped. The last EXTINF has no following line and is dropped too, leaving one item.
        List<IptvItem> items = IpTvChildModel.parsePlaylist(new IpTvChildModel(),
                "#EXTM3U\n#EXTINF:-1 tvg-name=\"Only tag\" tvg-logo=\"l.png\"\nhttp://h/1\n"
                        + "#EXTINF:-1,Local file\n/sdcard/2.ts\n#EXTINF:-1,Last\n");
        assertEquals(1, items.size());
        assertEquals("Only tag", items.get(0).name);
        assertEquals("l.png", items.get(0).logo);
        assertEquals("http://h/1", items.get(0).url);
        assertEquals("http://h/1", items.get(0).path);
    }
}
