/*
 * Robolectric tests of CastManager.startCast with a Cast context built for each test. With no
 * session in dialog mode 1, a call opens the Miracast screen. An unsupported type is refused with
 * a toast. A session whose client was built with false gets no media loaded. tearDown ends any
 * session, so each test starts without one.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.obsavel.videoscreen.activity.VideoMiracastActivity;
import com.obsavel.videoscreen.pojo.VideoItem2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        // Dialog mode 1 with a connected peer address selects the path taken when no Cast session
        // exists, as the first test checks.
        CastDialogs.dialogMode = 1;
        CastDialogs.connectedPeerMac = "02:00:00:00:00:01";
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
        // 90000 ms, a minute and a half. Each test builds its own item from this helper.
        item.duration = 90_000;
        return item;
    }

    @Test
    public void withoutCastSessionMiracastModeOpensTheMiracastScreen() {
        VideoItem2 item = video("file:///sdcard/Movies/a.mp4", "video/mp4");
        CastManager.startCast(activity, item, VideoSource.LOCALVIDEO);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMiracastActivity.class.getName(), next.getComponent().getClassName());
        // The item travels as a Serializable extra under videoData. typeFrom is 1 for this local
        // video.
        assertEquals(item.path, ((VideoItem2) next.getSerializableExtra("videoData")).path);
        assertEquals(1, next.getIntExtra("typeFrom", 0));
    }

    @Test
    public void aBlacklistedTypeIsRefused() {
        // A .wmv file with type video/x-ms-wmv is refused before any screen opens.
        CastManager.startCast(activity, video("file:///sdcard/a.wmv", "video/x-ms-wmv"), VideoSource.LOCALVIDEO);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.string_toast_file_do_not_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAReceiverChannelNothingIsLoaded() {
        // A client built with false still holds no media info after startCast.
        RemoteMediaClient client = new RemoteMediaClient(false);
        sessions.startSession(new CastSession("s2", client));
        CastManager.startCast(activity, video("/sdcard/Movies/c.mp4", "video/mp4"), VideoSource.LOCALVIDEO);
        assertNull(client.getMediaInfo());
    }
}
