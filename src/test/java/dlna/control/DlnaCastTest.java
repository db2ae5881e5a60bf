/*
 * Runs the DLNA casting path end to end under Robolectric against the renderer object in
 * LocalNetwork.tv, whose transport state, URI, metadata, position and volume the tests read back.
 * setUp clears the DlnaManager, DeviceRegistry and MediaRendererController singletons and points
 * bindService at in-process ClingService and SystemService binders, so each test discovers the
 * renderer afresh. The tests cover discovery, the device picker, and the video, music and picture
 * cast screens driving the renderer. They also cover MediaRendererController's setUri failure
 * report and 500 ms command gap, and byte-range replies from WebService. Asynchronous steps are
 * awaited by polling while the main looper is idled.
 */
package dlna.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.screen.httpserver.WebService;
import com.obsavel.videoscreen.activity.VideoCastActivity;
import com.obsavel.videoscreen.dialog.DialogManage;
import com.obsavel.videoscreen.activity.MusicCastActivity;
import com.obsavel.videoscreen.activity.PicCastActivity;
import com.obsavel.videoscreen.fragment.PicFolderListFragment;
import com.obsavel.videoscreen.pojo.FolderItem;
import com.obsavel.videoscreen.pojo.MusicItem;
import com.obsavel.videoscreen.pojo.PictureData;
import com.obsavel.videoscreen.pojo.VideoItem2;
import com.obsavel.screen.service.ClingService;
import com.obsavel.screen.service.SystemService;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.support.model.TransportState;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import app.callback.CastCallback;
import app.cast.CastDialogs;
import app.dispatch.AppContext;
import app.dispatch.MediaUrlUtils;
import app.upnp.RemoteItem;
import renderer.LocalNetwork;
import renderer.StandInRenderer;

@RunWith(RobolectricTestRunner.class)
public class DlnaCastTest {
    private ServiceController<ClingService> cling;
    private ServiceController<WebService> web;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        // Nulling these singletons makes getInstance build new ones, so no device, subscription or
        // command time carries over from an earlier test.
        DlnaManager.instance = null;
        DeviceRegistry.instance = null;
        MediaRendererController.instance = null;
        // A new renderer object per test, so state from a previous cast is not read back.
        LocalNetwork.tv = new StandInRenderer();
        // The service is only created; its binder is registered with the shadow application, so
        // bindService for ClingService hands it back directly.
        cling = Robolectric.buildService(ClingService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ClingService.class),
                new ComponentName(app, ClingService.class), cling.get().onBind(null));
        // SystemService is constructed directly, just to obtain its binder for the same
        // bindService shortcut.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SystemService.class),
                new ComponentName(app, SystemService.class), new SystemService().onBind(null));
    }

    @After
    public void tearDown() {
        // Polling is stopped before the service is destroyed.
        MediaRendererController.getInstance().polling = false;
        cling.destroy();
        // web is set only by the web server test.
        if (web != null) web.destroy();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 600 rounds of 25 ms, about 15 s, because discovery and renderer round trips
        // complete off the test thread.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void discover() throws InterruptedException {
        DlnaManager.getInstance().startServices();
        // Waits for exactly one device; any extra device found would keep the size off 1 and fail
        // the test.
        await(() -> DeviceRegistry.getInstance().devices.size() == 1);
        // Makes the found device current, since later commands and the cast screens act on
        // DeviceRegistry's device.
        DeviceRegistry.getInstance().device = DeviceRegistry.getInstance().devices.get(0);
    }

    @Test
    public void discoveryFindsTheRendererButNotThePhonesServer() throws Exception {
        discover();
        assertEquals(LocalNetwork.tv.device, DeviceRegistry.getInstance().device.device);
        // A second search (the picker's Refresh) adds no duplicate.
        DlnaManager.getInstance().getControlPoint().search();
        // A fixed sleep instead of await, because the check is that the count stays at one.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DeviceRegistry.getInstance().devices.size());
    }

    @Test
    public void pickerListsTheRendererAndARowTapSelectsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CastDialogs.dialogMode = 0;
        CastDialogs.showDeviceDialog(activity);
        RecyclerView list = DialogManage.dialogDevice.findViewById(R.id.rvDevice);
        // With no device known yet, the list is hidden.
        assertEquals(View.GONE, list.getVisibility());
        // The open picker shows the renderer once discovery finds it.
        DlnaManager.getInstance().startServices();
        await(() -> list.getVisibility() == View.VISIBLE);
        // Measure and layout bind the row holders; without them findViewHolderForAdapterPosition
        // returns null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(StandInRenderer.NAME, ((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());
        // Tapping the row both selects the renderer and dismisses the picker.
        row.performClick();
        assertEquals(LocalNetwork.tv.device, DeviceRegistry.getInstance().device.device);
        assertFalse(DialogManage.dialogDevice.isShowing());
    }

    @Test
    public void videoCastScreenPlaysOnTheRendererAndDrivesIt() throws Exception {
        discover();
        VideoCastActivity.currentVideo = null;
        VideoItem2 video = new VideoItem2();
        video.path = "/sdcard/Movies/a.mp4";
        video.name = "a";
        video.mimeType = "video/mp4";
        video.duration = 120000;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent; building the activity from the captured intent sends the
        // same extras through the real launch path.
        VideoCastActivity.Companion.start(home, video, 1);
        Intent started = shadowOf(home).getNextStartedActivity();
        VideoCastActivity activity = Robolectric.buildActivity(VideoCastActivity.class, started).setup().get();
        await(() -> LocalNetwork.tv.state == TransportState.PLAYING);
        // The renderer receives resolveUrl of the local path, not the path itself.
        assertEquals(MediaUrlUtils.resolveUrl(video.path), LocalNetwork.tv.uri);

        MediaRendererController controller = MediaRendererController.getInstance();
        // Waits until the AVTransport event subscription is live, so its id can be checked after
        // quitting.
        await(() -> controller.avTransportSubscription != null && controller.avTransportSubscription.getSubscription() != null);
        String subscriptionId = controller.avTransportSubscription.getSubscription().getSubscriptionId();
        // The screen opened playing, so this first click pauses.
        activity.findViewById(R.id.iBtnCastPlay).performClick();
        await(() -> LocalNetwork.tv.state == TransportState.PAUSED_PLAYBACK);
        // The polled state reaches the screen: the button now resumes.
        View play = activity.findViewById(R.id.iBtnCastPlay);
        // The tag changes only after polling reads the paused state back from the renderer; 3 is
        // the value the test expects for the resume state.
        await(() -> Integer.valueOf(3).equals(play.getTag()));
        // Zeroing lastCommandTime lets the next command clear the 500 ms gap that
        // aSecondCommandWithin500MsIsRefused checks; otherwise a quick click would be refused with
        // 101.
        controller.lastCommandTime = 0;
        activity.findViewById(R.id.btnCastAdd).performClick();
        // The forward skip is checked as a lower bound of 5000 ms on the renderer's position.
        await(() -> LocalNetwork.tv.getPositionMs() >= 5000);
        controller.lastCommandTime = 0;
        activity.findViewById(R.id.btnCastVolumeAdd).performClick();
        await(() -> LocalNetwork.tv.volume == 11);
        controller.lastCommandTime = 0;
        activity.findViewById(R.id.btnCastQuit).performClick();
        // Stopping the renderer and closing the screen are awaited together.
        await(() -> LocalNetwork.tv.state == TransportState.STOPPED && activity.isFinishing());
        // Quitting ends the renderer's event subscription too.
        assertNull(DlnaManager.getInstance().getControlPoint().getRegistry().getLocalSubscription(subscriptionId));
    }

    @Test
    public void musicAndPictureScreensCastTheirItem() throws Exception {
        discover();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MusicCastActivity.playingMusic = null;
        MusicItem song = new MusicItem();
        song.path = "/sdcard/Music/s.mp3";
        song.name = "Simon & Garfunkel";
        song.mimeType = "audio/mpeg";
        song.duration = 180000;
        MusicCastActivity.Companion.start(home, song, 2);
        Robolectric.buildActivity(MusicCastActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        await(() -> LocalNetwork.tv.state == TransportState.PLAYING);
        assertEquals(MediaUrlUtils.resolveUrl(song.path), LocalNetwork.tv.uri);
        // The DIDL-Lite class marks the item as audio.
        assertTrue(LocalNetwork.tv.metaData.contains("object.item.audioItem"));
        // The renderer gets well-formed DIDL-Lite, with the title's "&" escaped.
        Document didl = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(LocalNetwork.tv.metaData)));
        assertEquals(song.name, didl.getElementsByTagName("dc:title").item(0).getTextContent());

        MediaRendererController.getInstance().transportState = 4;
        FolderItem folder = new FolderItem();
        for (String name : new String[]{"p0.jpg", "p1.jpg"}) {
            PictureData picture = new PictureData();
            picture.path = "/sdcard/DCIM/" + name;
            picture.name = name;
            picture.mimeType = "image/jpeg";
            folder.items.add(picture);
        }
        // The picture screen's folders come from PicFolderListFragment's static list, which is
        // emptied first so index 0 is this folder.
        PicFolderListFragment.folderList.clear();
        PicFolderListFragment.folderList.add(folder);
        PicFolderListFragment.selectedIndex = 0;
        PicCastActivity.start(home, 1, 3);
        Robolectric.buildActivity(PicCastActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The wait names p1.jpg, the folder's second picture, and also requires the renderer to be
        // playing.
        await(() -> MediaUrlUtils.resolveUrl("/sdcard/DCIM/p1.jpg").equals(LocalNetwork.tv.uri)
                && LocalNetwork.tv.state == TransportState.PLAYING);
        assertTrue(LocalNetwork.tv.metaData.contains("object.item.imageItem"));
    }

    @Test
    public void setUriWithoutARendererRetriesFiveTimesThenReportsTheError() {
        // With no current device, setUri has no renderer to send to.
        DeviceRegistry.getInstance().device = null;
        AtomicInteger errors = new AtomicInteger();
        MediaRendererController.getInstance().setUri(new RemoteItem("a", "1", "", 0L, "", "", "http://h/a", "video/mp4"), new CastCallback() {
            public void onSuccess() {
            }

            public void onError(int code, String msg) {
                // Codes are summed, so one report of 101 gives 101 and a second report would push
                // it to 202.
                errors.addAndGet(code);
            }
        });
        // There is no await: the retries and the error report finish before setUri returns.
        assertEquals(101, errors.get());
        // The retry counter is back at 0, so a later setUri starts its tries afresh.
        assertEquals(0, MediaRendererController.getInstance().setUriRetries);
    }

    @Test
    public void aSecondCommandWithin500MsIsRefused() throws Exception {
        discover();
        MediaRendererController controller = MediaRendererController.getInstance();
        AtomicInteger done = new AtomicInteger();
        CastCallback callback = new CastCallback() {
            public void onSuccess() {
                done.incrementAndGet();
            }

            public void onError(int code, String msg) {
                done.addAndGet(code);
            }
        };
        // Zero puts the first command well clear of the 500 ms gap.
        controller.lastCommandTime = 0;
        controller.setVolume(12, callback);
        // The first command's success adds 1.
        await(() -> done.get() == 1);
        // A second command inside 500 ms is refused with 101 and reaches nothing.
        controller.setVolume(30, callback);
        // 1 from the first success plus 101 from the refusal gives 102, reported before setVolume
        // returns.
        assertEquals(102, done.get());
        // The renderer still holds 12, so the refused 30 was never sent.
        assertEquals(12, LocalNetwork.tv.volume);
    }

    @Test
    public void webServerAnswersRangeWith206AndTheFileBytes() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        byte[] bytes = new byte[1000];
        // Byte i holds i mod 256, so the range 10-19 has known contents, the values 10 through 19.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(file.toPath(), bytes);
        // Port 8888 is passed in the start intent, and startCommand runs the service's start so it
        // serves the requests below.
        web = Robolectric.buildService(WebService.class, new Intent().putExtra("port", 8888)).create().startCommand(0, 1);
        // resolveUrl turns the local path into the URL this server is expected to answer.
        HttpURLConnection c = (HttpURLConnection) new URL(MediaUrlUtils.resolveUrl(file.getPath())).openConnection();
        c.setRequestProperty("Range", "bytes=10-19");
        // A Range of 10-19 must get 206, the mime type for the .mp4 name, and a Content-Range
        // naming the 1000-byte total.
        assertEquals(206, c.getResponseCode());
        assertEquals("video/mp4", c.getContentType());
        assertEquals("bytes 10-19/1000", c.getHeaderField("Content-Range"));
        byte[] body;
        try (InputStream in = c.getInputStream()) {
            body = in.readAllBytes();
        }
        byte[] expected = new byte[10];
        System.arraycopy(bytes, 10, expected, 0, 10);
        assertArrayEquals(expected, body);
        // A path with no file behind it gets 404.
        HttpURLConnection missing = (HttpURLConnection) new URL(MediaUrlUtils.resolveUrl(file.getPath() + ".gone")).openConnection();
        assertEquals(404, missing.getResponseCode());
    }
}
