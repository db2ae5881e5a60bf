package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.obsavel.videoscreen.activity.VideoMiracastActivity;
import com.obsavel.videoscreen.dialog.DialogManage;
import com.obsavel.videoscreen.googlecast.ExpandedControlsActivity;
import com.obsavel.videoscreen.pojo.VideoItem2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import cast.framework.CastConnection;
import session.CastSession;
import session.CastSessionManager;

@RunWith(RobolectricTestRunner.class)
public class CastManagerTest {
    private Activity activity;
    private CastSessionManager sessions;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As MainActivity does at start: the Cast context, built from the manifest's options provider.
        CastManager.INSTANCE.setCastConnection(CastConnection.getInstance(activity));
        sessions = CastManager.INSTANCE.getCastConnection().getSessionManager();
        CastDialogs.dialogMode = 1;
        CastDialogs.deviceModel = "02:00:00:00:00:01";
    }

    @After
    public void tearDown() {
        sessions.endCurrentSession(true);
    }

    private static VideoItem2 video(String path, String mimeType) {
        VideoItem2 item = new VideoItem2();
        item.name = "Holiday";
        item.path = path;
        item.mimeType = mimeType;
        item.ext = "mp4";
        item.duration = 90_000;
        return item;
    }

    @Test
    public void withoutCastSessionEachModeGoesToItsOwnPath() {
        assertEquals(1, CastManager.castSession.connectionState());
        VideoItem2 item = video("file:///sdcard/Movies/a.mp4", "video/mp4");
        CastManager.startCast(activity, item, VideoSource.LOCALVIDEO);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMiracastActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(item.path, ((VideoItem2) next.getSerializableExtra("videoData")).path);
        assertEquals(1, next.getIntExtra("typeFrom", 0));

        // DLNA mode with no renderer chosen shows the device picker instead.
        CastDialogs.dialogMode = 0;
        CastManager.startCast(activity, item, VideoSource.LOCALVIDEO);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(DialogManage.dialogDevice.isShowing());
        // The stand-in finds no Cast device, so the picker hides its Chromecast row.
        assertEquals(View.GONE, DialogManage.dialogDevice.findViewById(R.id.rlDeviceChromeCast).getVisibility());
    }

    @Test
    public void aBlacklistedTypeIsRefused() {
        CastManager.startCast(activity, video("file:///sdcard/a.wmv", "video/x-ms-wmv"), VideoSource.LOCALVIDEO);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.string_toast_file_do_not_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCastSessionTakesPrecedenceAndLoadsTheItemOnTheReceiver() {
        RemoteMediaClient client = new RemoteMediaClient(true);
        sessions.startSession(new CastSession("s1", client));
        VideoItem2 item = video("/sdcard/Movies/b.mp4", "video/mp4");
        CastManager.startCast(activity, item, VideoSource.LOCALVIDEO);

        MediaInfo info = client.getMediaInfo();
        assertNotNull(info);
        String encoded = Base64.encodeToString(item.path.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        assertEquals("http://127.0.0.1:8888/" + encoded, info.getContentId());
        assertEquals("Holiday", info.getMetadata().getString(b2.i_2.KEY_TITLE));
        assertEquals("video/mp4", info.getContentType());
        assertEquals(90_000, info.getStreamDuration());
        assertTrue(com.bumptech.glide.h_2.c("select id from recent_info where path = ?", new String[] {item.path}));
        assertEquals(ExpandedControlsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAReceiverChannelNothingIsLoaded() {
        RemoteMediaClient client = new RemoteMediaClient(false);
        sessions.startSession(new CastSession("s2", client));
        CastManager.startCast(activity, video("/sdcard/Movies/c.mp4", "video/mp4"), VideoSource.LOCALVIDEO);
        assertNull(client.getMediaInfo());
    }
}
