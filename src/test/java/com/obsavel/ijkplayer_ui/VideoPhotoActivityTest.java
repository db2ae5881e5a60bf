/*
 * Drives VideoPhotoActivity under Robolectric and checks its first VideoFragment: page kinds, play
 * and pause, seeking, aspect ratio, saved speed, end-of-clip behaviour, wrap-around on previous,
 * the floating overlay and time formatting. Media come from video(), which registers a 10000 ms
 * duration with ShadowMediaPlayer for an empty cache file, so idling the main looper past 10 s
 * completes playback. open() fills both the intent list and PlayListPresenter's static playList.
 * Tests may append to that static list afterwards to give next and previous a second item. setUp
 * clears the presenter singleton and turns the gesture flag off before each test.
 */
package com.obsavel.ijkplayer_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.subtitle.FloatingPlayerManager;
import com.obsavel.ijkplayer_ui.service.FloatingService;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;
import player.model.MediaInfo2;

/** The phone's own player: a short local video (ShadowMediaPlayer knows its duration) and a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPhotoActivityTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Same preferences file the activity writes: the tests read player_speed, key_loop_item,
        // key_item_timer and per-path positions back from it.
        prefs = context.getSharedPreferences("Pref", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("gesture", false).apply();
        // Cleared so no presenter built by an earlier test is reused by the next activity.
        PlayListPresenter.instance = null;
    }

    private MediaInfo2 video(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        // Returns false without error when the file already exists, so calling video() twice with
        // one name, as the speed test does, is harmless.
        file.createNewFile();
        // Duration 10000 ms and preparation delay 0. The later assertions build on it: seek
        // progress 500 gives 5000 ms, an 11-second idle passes the end, and the saved end position
        // is 10000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaInfo2 item = new MediaInfo2();
        item.path = file.getPath();
        item.title = name;
        item.mimeType = "video/mp4";
        return item;
    }

    private ActivityController<VideoPhotoActivity> open(MediaInfo2... items) {
        ArrayList<MediaInfo2> list = new ArrayList<>();
        for (MediaInfo2 item : items) list.add(item);
        Intent intent = new Intent(context, VideoPhotoActivity.class).putParcelableArrayListExtra(VideoPhotoActivity.INTENT_VIDEO_PHOTO_LIST, list);
        // The static list is rebuilt here as well as sent in the intent, and currentIndex set to
        // -1, so items appended by an earlier test are gone before the activity reads them.
        PlayListPresenter.playList.clear();
        PlayListPresenter.playList.addAll(list);
        PlayListPresenter.currentIndex = -1;
        ActivityController<VideoPhotoActivity> controller = Robolectric.buildActivity(VideoPhotoActivity.class, intent).setup();
        // Runs work the activity and its fragments posted during setup, so pages exist and the
        // first video has started when the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private VideoFragment page(ActivityController<VideoPhotoActivity> controller) {
        // Valid only when the first list item is a video; a picture first would fail this cast.
        return (VideoFragment) controller.get().fragments.get(0);
    }

    @Test
    public void opensVideoAndPhotoPages() throws Exception {
        // The picture file is never created; the test expects the mime type alone to choose a
        // PhotoFragment for the second page.
        MediaInfo2 picture = new MediaInfo2();
        picture.path = new File(context.getCacheDir(), "a.png").getPath();
        picture.mimeType = "image/png";
        VideoPhotoActivity activity = open(video("film.mp4"), picture).get();
        Fragment first = activity.fragments.get(0);
        assertTrue(first instanceof VideoFragment);
        assertTrue(activity.fragments.get(1) instanceof PhotoFragment);
        // With two items the title shows the page's position over the count, while the one-item
        // test below expects the file name there.
        assertEquals("1/2", ((TextView) first.getView().findViewById(R.id.tvVideoPhotoTitle)).getText().toString());
        assertTrue(((VideoFragment) first).videoView.isPlaying());
    }

    @Test
    public void playPauseSeekAndAspectRatio() throws Exception {
        VideoFragment page = page(open(video("film.mp4")));
        assertEquals("film.mp4", page.tvVideoPhotoTitle.getText().toString());
        VideoFragmentController controls = page.videoController;
        controls.playButton.performClick();
        assertFalse(page.videoView.isPlaying());
        // Drawable level 0 marks the paused icon and 1 the playing icon.
        assertEquals(0, controls.playButton.getDrawable().getLevel());
        controls.playButton.performClick();
        assertTrue(page.videoView.isPlaying());
        assertEquals(1, controls.playButton.getDrawable().getLevel());

        // Calls the listener directly with fromUser true; progress 500 must land at 5000 ms of the
        // 10000 ms clip, half way, which is ten milliseconds per progress step here.
        shadowOf(controls.seekBar).getOnSeekBarChangeListener().onProgressChanged(controls.seekBar, 500, true);
        // Lets posted seek work finish before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, page.videoView.getCurrentPosition());

        controls.fullScreenButton.performClick();
        // One click is expected to step aspectRatioIndex to 1 and toast the fill-parent label of
        // that mode.
        assertEquals(1, page.videoView.aspectRatioIndex);
        assertEquals(context.getString(R.string.VideoView_ar_aspect_fill_parent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenSpeedIsKeptForTheNextOpen() throws Exception {
        ActivityController<VideoPhotoActivity> first = open(video("film.mp4"));
        VideoFragment page = page(first);
        page.videoController.speedButton.performClick();
        RecyclerView speeds = page.speedDialog.findViewById(R.id.rvSpeed);
        // No window draws the dialog's list, so it is measured and laid out by hand to make view
        // holders exist; row 2 is the 1.5x entry.
        speeds.measure(0, 0);
        speeds.layout(0, 0, 1000, 1000);
        speeds.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1.5f, prefs.getFloat("player_speed", 0f), 0f);
        assertEquals("1.5X", page.videoController.speedButton.getText().toString());
        // The first activity is fully torn down, so the label on the second open can only come
        // from the saved player_speed.
        first.pause().stop().destroy();

        assertEquals("1.5X", page(open(video("film.mp4"))).videoController.speedButton.getText().toString());
    }

    @Test
    public void endOfVideoFollowsTheLoopMode() throws Exception {
        MediaInfo2 second = video("second.mp4");
        // "next": the second item of the list plays in the same page
        prefs.edit().putInt("key_loop_item", 1).apply();
        VideoFragment page = page(open(video("film.mp4")));
        // Appended after open, so only the presenter's list knows the second clip; the activity's
        // intent list still holds one item.
        PlayListPresenter.playList.add(second);
        // 11 s of looper time passes the 10 s duration and fires completion; with loop mode 1 the
        // same page moves to the second clip and keeps playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(second.path, page.videoData.path);
        assertTrue(page.videoView.isPlaying());

        // the sleep timer's one-time stop wins over the loop mode, and the position is kept
        prefs.edit().putInt("key_item_timer", 5).apply();
        // The second clip also ends after 10 s. This time the timer value 5 is expected to stop
        // playback and be reset to 0, leaving the end position 10000 stored under the clip's path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(second.path, page.videoData.path);
        assertFalse(page.videoController.playing);
        assertEquals(0, prefs.getInt("key_item_timer", -1));
        assertEquals(10000L, prefs.getLong(second.path, -1));
    }

    @Test
    public void previousWrapsToTheEndOfTheList() throws Exception {
        MediaInfo2 a = video("a.mp4");
        MediaInfo2 b = video("b.mp4");
        VideoFragment page = page(open(a));
        PlayListPresenter.playList.add(b);
        // From the first of two items, previous is expected to wrap to index 1, the last item, and
        // load b into the same page.
        page.videoController.previousListener.onClick(page.videoController.previousButton);
        assertEquals(b.path, page.videoData.path);
        assertEquals(1, PlayListPresenter.currentIndex);
    }

    @Test
    public void floatingButtonMovesPlaybackIntoTheOverlay() throws Exception {
        // With overlay permission granted, the floating button is expected to finish the activity
        // and start FloatingService.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<VideoPhotoActivity> controller = open(video("film.mp4"));
        page(controller).floatingIv.performClick();
        assertTrue(controller.get().isFinishing());
        // The service is built from the intent the activity started and given start id 1, as the
        // system would deliver it.
        Robolectric.buildService(FloatingService.class, shadowOf(controller.get()).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatingPlayerManager.isShowing());
        View window = FloatingPlayerManager.INSTANCE.getFloatingView();
        assertTrue(((IjkVideoView) window.findViewById(R.id.ijkVideoView)).isPlaying());
        // Closing the window must hide the overlay manager again.
        window.findViewById(R.id.imbFloatingClose).performClick();
        assertFalse(FloatingPlayerManager.isShowing());
    }

    @Test
    public void timesAreFormattedWithHoursOnlyWhenNeeded() throws Exception {
        VideoFragmentController controls = page(open(video("film.mp4"))).videoController;
        // 3725000 ms is 1 h 2 min 5 s, shown with the hour; 125000 ms is 2 min 5 s, shown as
        // two-digit minutes without an hour.
        assertEquals("1:02:05", controls.stringForTime(3725000));
        assertEquals("02:05", controls.stringForTime(125000));
    }
}
