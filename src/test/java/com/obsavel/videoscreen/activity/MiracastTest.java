/*
 * Robolectric tests for the Miracast flow: the device picker in MainActivity, the video, music and
 * picture cast screens, and the help screens. setUp resets the static state in CastDialogs,
 * MiracastOptModel, WifiUtils and MiracastBridge that would otherwise carry over between tests,
 * and makes every file descriptor the sink reads report a 60-second duration. connectSink brings
 * the bridge and Wi-Fi up in a fixed order before any cast screen opens. Bridge calls report back
 * on another thread, so settle and awaitFirstSecond poll by idling the main looper with short
 * sleeps until a condition holds. The ParcelFileDescriptor shadow supplies detachFd for the sink's
 * descriptor handling.
 */
package com.obsavel.videoscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.miracast.MiracastBridge;
import com.obsavel.miracast.WifiUtils;
import com.obsavel.videoscreen.dialog.DialogManage;
import com.obsavel.videoscreen.fragment.PicFolderListFragment;
import com.obsavel.videoscreen.pojo.FolderItem;
import com.obsavel.videoscreen.pojo.MusicItem;
import com.obsavel.videoscreen.pojo.PictureData;
import com.obsavel.videoscreen.pojo.VideoItem2;
import com.obsavel.videoscreen.viewmodel.MiracastOptModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.cast.CastDialogs;
import app.cast.CastPreferences;
import v6.MessageEvent;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MiracastTest.ShadowDetachablePfd.class)
public class MiracastTest {
    /** Robolectric's host has no detachFd; a detached descriptor is the file's own number. */
    @Implements(ParcelFileDescriptor.class)
    public static class ShadowDetachablePfd extends ShadowParcelFileDescriptor {
        @Implementation
        protected int detachFd() {
            return getFd();
        }
    }

    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Static fields keep their values between tests in one JVM, so each one is reset; mode 1
        // is the mode that MainActivityTest shows with the Miracast row selected.
        CastDialogs.dialogMode = 1;
        CastDialogs.selectedPeerMac = "";
        CastDialogs.connectedPeerMac = "";
        CastDialogs.connectedSinkIp = "";
        // The logo path points to a real 64-byte file in the cache directory.
        CastDialogs.castLogoPath = file("logo.png").getPath();
        CastDialogs.miracastInitialized = false;
        CastDialogs.peers.clear();
        MiracastOptModel.isCalling = false;
        // The stand-in device lives as long as the JVM; forget the listeners of earlier tests.
        WifiUtils.INSTANCE.setP2pPeersChangeListener(null);
        WifiUtils.INSTANCE.setP2pConnectionChangeListener(null);
        MiracastBridge.INSTANCE.setPlayListener(null);
        MiracastBridge.INSTANCE.setSinkStatusListener(null);
        MiracastBridge.INSTANCE.stop();
        // Every descriptor the sink reads is a one-minute media file.
        DataSource.setFileDescriptorTransform((fd, offset) -> "media");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("media"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
    }

    /**
     * Writes 64 zero bytes, replacing any file of the same name, and returns it so tests can build
     * file: URIs to it.
     */
    private File file(String name) throws IOException {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[64]);
        }
        return f;
    }

    /** Runs the main thread until the bridge calls made on the IO dispatcher have reported back. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling plus a 10 ms sleep, roughly three seconds of waiting. It
        // stops early only when the condition holds and no bridge call is still marked as running.
        // After a final idle the condition is asserted, so a wait that runs out fails the test.
        for (int i = 0; i < 300 && !(done.getAsBoolean() && !MiracastOptModel.isCalling); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Runs the clock second by second until the sink reports its first second of play. */
    private static void awaitFirstSecond(SeekBar bar) throws InterruptedException {
        // Each round moves the main-looper clock on by one second. The loop stops as soon as
        // progress leaves 0, and the progress has to be exactly 1 at that point.
        for (int i = 0; i < 300 && bar.getProgress() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, bar.getProgress());
    }

    private static void connectSink(Application app) {
        // The bridge is loaded and initialised before Wi-Fi. The Wi-Fi connect is flushed before
        // getSinkIp is read, so the bridge connects to the address that connect produced.
        MiracastBridge.INSTANCE.loadLibraries();
        MiracastBridge.INSTANCE.init();
        WifiUtils.INSTANCE.initWifi(app);
        WifiUtils.INSTANCE.registerReciver(app);
        WifiUtils.INSTANCE.connect(app, WifiUtils.sinkPeer.macAddress);
        shadowOf(Looper.getMainLooper()).idle();
        MiracastBridge.INSTANCE.connect(WifiUtils.INSTANCE.getSinkIp());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickerListsThePeerAndChoosingItConnects() throws Exception {
        // Uses the same returning-user preferences as MainActivityTest, plus cast type 1, so
        // MainActivity starts in Miracast mode.
        CastPreferences.putBooleanPref(app, "is_no_first", true);
        CastPreferences.putStringPref(app, "vip_pop_date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        CastPreferences.putStringPref(app, "eva_pop_date", "9999-12-31");
        CastPreferences.putIntPref(app, "cast_type", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // After this event is posted and flushed, the first entry in CastDialogs.peers has to be
        // the sink peer.
        EventBus.getDefault().post(new MessageEvent(10012, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WifiUtils.sinkPeer.macAddress, CastDialogs.peers.get(0).macAddress);

        CastDialogs.showDeviceDialog(main);
        Dialog picker = DialogManage.dialogMiracast;
        RecyclerView list = picker.findViewById(R.id.rvDevice);
        // Without a measure and layout pass the RecyclerView creates no child rows, and
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals(WifiUtils.sinkPeer.deviceName, ((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tvDeviceCon).getVisibility());

        // Choosing the row connects to the peer: the connected MAC and sink IP are recorded and
        // the picker closes.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WifiUtils.sinkPeer.macAddress, CastDialogs.connectedPeerMac);
        assertEquals(WifiUtils.INSTANCE.getSinkIp(), CastDialogs.connectedSinkIp);
        assertFalse(picker.isShowing());
        // Rebinding and laying out again refreshes the row, which has to show its connected marker
        // now.
        list.getAdapter().notifyDataSetChanged();
        list.layout(0, 0, 1000, 1000);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvDeviceCon).getVisibility());
        controller.destroy();
    }

    @Test
    public void videoScreenPlaysPausesSeeksAndQuits() throws Exception {
        connectSink(app);
        VideoItem2 video = new VideoItem2();
        video.name = "a";
        video.path = Uri.fromFile(file("a.mp4")).toString();
        video.mimeType = "video/mp4";
        video.duration = 60_000;
        // The video travels as the "videoData" extra with "typeFrom" 1.
        Intent intent = new Intent(app, VideoMiracastActivity.class).putExtra("videoData", video).putExtra("typeFrom", 1);
        VideoMiracastActivity activity = Robolectric.buildActivity(VideoMiracastActivity.class, intent).setup().get();
        View play = activity.findViewById(R.id.iBtnCastPlay);
        SeekBar bar = activity.findViewById(R.id.seekBarCast);
        TextView start = activity.findViewById(R.id.tvCastTimeStart);
        awaitFirstSecond(bar);
        // Worked timing: progress is 1 after the first tick; 2.5 more seconds give two more ticks,
        // so progress is 3 and the label reads "00:03"; the maximum of 60 comes from the 60000 ms
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(60, bar.getMax());
        assertEquals(3, bar.getProgress());
        assertEquals("00:03", start.getText().toString());

        // The play button is expected to end with tag 3. Three more seconds then pass and progress
        // stays at 3, so playback has stopped advancing.
        play.performClick();
        settle(() -> Integer.valueOf(3).equals(play.getTag()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, bar.getProgress());

        // The add button moves playback from 3 to 8, that is, five seconds forward.
        activity.findViewById(R.id.btnCastAdd).performClick();
        settle(() -> bar.getProgress() == 8);
        // The volume button raises the bridge volume by 10 from whatever value it had.
        int volume = MiracastBridge.INSTANCE.getVolume();
        activity.findViewById(R.id.btnCastVolumeAdd).performClick();
        settle(() -> MiracastBridge.INSTANCE.getVolume() == volume + 10);

        // A request made while another bridge call runs is dropped.
        MiracastOptModel.isCalling = true;
        activity.findViewById(R.id.btnCastSub).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, bar.getProgress());
        // Repeats setUp's reset before quitting, so the quit path runs with the bridge stopped and
        // no listeners.
        CastDialogs.miracastInitialized = false;
        CastDialogs.peers.clear();
        MiracastOptModel.isCalling = false;
        // The stand-in device lives as long as the JVM; forget the listeners of earlier tests.
        WifiUtils.INSTANCE.setP2pPeersChangeListener(null);
        WifiUtils.INSTANCE.setP2pConnectionChangeListener(null);
        MiracastBridge.INSTANCE.setPlayListener(null);
        MiracastBridge.INSTANCE.setSinkStatusListener(null);
        MiracastBridge.INSTANCE.stop();

        // Quitting finishes the activity and clears the current video held in the companion.
        activity.findViewById(R.id.btnCastQuit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, VideoMiracastActivity.Companion.getCurrentVideo());
    }

    @Test
    public void musicScreenPlaysWithProgress() throws Exception {
        connectSink(app);
        MusicItem song = new MusicItem();
        song.name = "s";
        song.path = Uri.fromFile(file("s.mp3")).toString();
        song.mimeType = "audio/mpeg";
        song.duration = 60_000;
        // The song travels as "musicData" with "typeFrom" 2; the timing works as on the video
        // screen, giving 3 of 60.
        Intent intent = new Intent(app, MusicMiracastActivity.class).putExtra("musicData", song).putExtra("typeFrom", 2);
        MusicMiracastActivity activity = Robolectric.buildActivity(MusicMiracastActivity.class, intent).setup().get();
        SeekBar bar = activity.findViewById(R.id.seekBarCast);
        awaitFirstSecond(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(3, bar.getProgress());
        assertEquals(60, bar.getMax());
    }

    @Test
    public void pictureScreenStepsThroughTheFolder() throws Exception {
        connectSink(app);
        FolderItem folder = new FolderItem();
        folder.name = "f";
        // Two pictures, so the only valid positions are 0 and 1.
        for (int i = 0; i < 2; i++) {
            PictureData picture = new PictureData();
            picture.path = Uri.fromFile(file("p" + i + ".jpg")).toString();
            picture.mimeType = "image/jpeg";
            folder.items.add(picture);
        }
        // The screen reads the folder from PicFolderListFragment's static list and selected index,
        // so both are set before it is created.
        PicFolderListFragment.folderList.clear();
        PicFolderListFragment.folderList.add(folder);
        PicFolderListFragment.selectedIndex = 0;
        Intent intent = new Intent(app, PicMiracastActivity.class).putExtra("position", 0).putExtra("typeFrom", 3);
        PicMiracastActivity activity = Robolectric.buildActivity(PicMiracastActivity.class, intent).setup().get();
        // Two taps of next from position 0 stop at 1, the last picture, and the adapter's selected
        // position follows.
        activity.findViewById(R.id.btnPicNext).performClick();
        activity.findViewById(R.id.btnPicNext).performClick();
        assertEquals(1, activity.position);
        assertEquals(1, activity.adapter.selectedPosition);
        // Tapping a thumbnail casts that picture.
        activity.adapter.listener.onItemClick(0, new View(app));
        assertEquals(0, activity.position);
        // With a condition that is always true, this only waits until no bridge call is marked as
        // running.
        settle(() -> true);
        activity.findViewById(R.id.btnPicQuit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpScreensShowTheirSections() {
        MiracastHelpActivity help = Robolectric.buildActivity(MiracastHelpActivity.class).setup().get();
        LinearLayout sections = help.findViewById(R.id.llMiracastHelp);
        // Expects four help sections, and the first section holds three child views.
        assertEquals(4, sections.getChildCount());
        assertEquals(3, ((LinearLayout) sections.getChildAt(0).findViewById(R.id.llMiracastHelpChild)).getChildCount());

        // With no TV found, the picker's "where" link opens the TV help.
        CastDialogs.showDeviceDialog(help);
        TextView empty = DialogManage.dialogMiracast.findViewById(R.id.tvDeviceMiracastEmpty01);
        Spanned text = (Spanned) empty.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(empty);
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(MiracastTvHelpActivity.class.getName(), next.getComponent().getClassName());
        MiracastTvHelpActivity tvHelp = Robolectric.buildActivity(MiracastTvHelpActivity.class, next).setup().get();
        // The TV help list is expected to have ten entries.
        assertEquals(10, ((RecyclerView) tvHelp.findViewById(R.id.rvMiracastTvHelp)).getAdapter().getItemCount());
    }
}
