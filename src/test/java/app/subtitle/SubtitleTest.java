/*
 * Robolectric tests of the player's subtitle features, driven through the real VideoPhotoActivity
 * and its dialogs. They cover the on/off switch, search against a local server, the movie-list
 * fallback, search failures, language choice, line timing and unzipping. setUp writes two .srt
 * files into a folder named after the movie. serve() exposes that folder through a SubtitleServer
 * and puts its URL in the property the OpenSubtitles client reads. Background work is awaited by
 * polling, with the main looper run between polls.
 */
package app.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dnbn.submerge.api.parser.ParserFactory;
import com.github.dnbn.submerge.api.subtitle.common.TimedLine;
import com.github.wtekiela.opensub4j.impl.OpenSubtitlesClientImpl;
import com.github.wtekiela.opensub4j.server.SubtitleServer;
import com.obsavel.ijkplayer_ui.PlayListPresenter;
import com.obsavel.ijkplayer_ui.VideoFragment;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import player.model.MediaInfo2;

/** Subtitles from the player's "more" popup, against the local subtitle server in stubs/. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubtitleTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Two cues, at 1-3 s and 4-6 s. The first starts with an {\an8} tag, and the timing test
     * expects it shown as plain Hello.
     */
    private static final String SRT = "1\n00:00:01,000 --> 00:00:03,000\n{\\an8}Hello\n\n"
            + "2\n00:00:04,000 --> 00:00:06,000\nSecond line\n\n";

    private Context context;
    private SubtitleServer server;
    private VideoFragment page;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Turns gestures off and presets English as the search language; the language test relies
        // on English already being chosen.
        context.getSharedPreferences("Pref", 0).edit().putBoolean("gesture", false).putString("search_lang_code", "eng").apply();
        // Both files sit in a folder named after the movie, so a title search finds two results.
        File movie = temp.newFolder("films", "Big Buck Bunny");
        Files.write(new File(movie, "Big.Buck.Bunny.eng.srt").toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(movie, "Big.Buck.Bunny.Director.eng.srt").toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        // Clears the singletons so no subtitle lines or playlist remain from an earlier test.
        SubtitleManager.instance = null;
        PlayListPresenter.instance = null;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Clearing the property keeps later tests from using the stopped server's URL.
        System.clearProperty(OpenSubtitlesClientImpl.SERVER_URL_PROPERTY);
    }

    private void serve(String user) throws Exception {
        // The user name goes to the server. An empty one lets searches succeed, while the failure
        // test passes one that the server refuses.
        server = new SubtitleServer(new File(temp.getRoot(), "films"), user, "");
        server.start();
        System.setProperty(OpenSubtitlesClientImpl.SERVER_URL_PROPERTY, server.getUrl());
    }

    /** Opens the player on a short local video and then More, Subtitles. */
    private Dialog openSubtitleMenu() throws Exception {
        File file = temp.newFile("film.mp4");
        // Registers a 10000 ms duration for the empty file so the shadow media player can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaInfo2 item = new MediaInfo2();
        item.path = file.getPath();
        item.title = "Big Buck Bunny";
        item.mimeType = "video/mp4";
        ArrayList<MediaInfo2> list = new ArrayList<>();
        list.add(item);
        Intent intent = new Intent(context, VideoPhotoActivity.class).putParcelableArrayListExtra(VideoPhotoActivity.INTENT_VIDEO_PHOTO_LIST, list);
        VideoPhotoActivity activity = Robolectric.buildActivity(VideoPhotoActivity.class, intent).setup().get();
        // Runs posted work so the fragment exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        page = (VideoFragment) activity.fragments.get(0);
        page.ivVideoMore.performClick();
        PopupMenuHolder.popupWindow.getContentView().findViewById(R.id.llPopPlayerSubtitle).performClick();
        // The subtitle dialog is the newest dialog, opened by that click.
        return ShadowDialog.getLatestDialog();
    }

    private Dialog search(String text) throws Exception {
        openSubtitleMenu().findViewById(R.id.llPlayerSubtitleLoad).performClick();
        Dialog load = ShadowDialog.getLatestDialog();
        ((EditText) load.findViewById(R.id.etSubtitleLoad)).setText(text);
        // OK starts the search. Results arrive later, so callers wait with await.
        load.findViewById(R.id.rlSubtitleLoadOK).performClick();
        return load;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Each round runs pending main-looper work
        // so that results posted from background threads get handled.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition never held.
        assertTrue(done.getAsBoolean());
    }

    private static BaseQuickAdapter<?, ?> listOf(Dialog dialog, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) dialog.findViewById(id)).getAdapter();
    }

    private static boolean showsList(int id) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Checks only the newest dialog: it must be showing and contain the list.
        return latest != null && latest.isShowing() && latest.findViewById(id) != null;
    }

    @Test
    public void switchTurnsSubtitlesOnAndIsKept() throws Exception {
        Dialog menu = openSubtitleMenu();
        Switch onOff = menu.findViewById(R.id.swhDialogSubtitle);
        // performClick toggles the switch, which stores the setting at once.
        onOff.performClick();
        assertTrue(PlayerPrefs.isSubtitleEnabled(context));
        menu.dismiss();
        page.ivVideoMore.performClick();
        PopupMenuHolder.popupWindow.getContentView().findViewById(R.id.llPopPlayerSubtitle).performClick();
        // The reopened dialog reads the stored setting back.
        assertTrue(((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.swhDialogSubtitle)).isChecked());
    }

    @Test
    public void searchListsBothResultsAndDownloadUnzipsOne() throws Exception {
        serve("");
        search("Big Buck Bunny");
        await(() -> showsList(R.id.rvDialogSubtitleLoadResultList));
        Dialog results = ShadowDialog.getLatestDialog();
        BaseQuickAdapter<?, ?> adapter = listOf(results, R.id.rvDialogSubtitleLoadResultList);
        // One result per served file.
        assertEquals(2, adapter.getItemCount());

        adapter.getOnItemClickListener().onItemClick(adapter, results.getWindow().getDecorView(), 0);
        // The downloaded file's path is stored under the video path plus _subtitle, so waiting for
        // that key waits for the download.
        String key = page.videoData.getPath() + "_subtitle";
        await(() -> context.getSharedPreferences("Pref", 0).getString(key, null) != null);
        File srt = new File(context.getSharedPreferences("Pref", 0).getString(key, null));
        assertEquals(SRT, new String(Files.readAllBytes(srt.toPath()), StandardCharsets.UTF_8));
        // Row 0 is the Director file, so this check depends on the order of the results.
        assertEquals("Big.Buck.Bunny.Director.eng.srt", srt.getName());
        assertTrue(PlayerPrefs.isSubtitleEnabled(context));
        // Only the chosen file is left in its folder after unzipping.
        assertEquals(1, srt.getParentFile().list().length);
    }

    @Test
    public void titleWithoutHitsFallsBackToTheMovieList() throws Exception {
        serve("");
        // This text finds no subtitles directly, so the movie list appears with the one served
        // movie. Choosing it lists both files.
        search("Bunny 2008");
        await(() -> showsList(R.id.rvDialogSubtitleLoadMovieList));
        Dialog movies = ShadowDialog.getLatestDialog();
        BaseQuickAdapter<?, ?> adapter = listOf(movies, R.id.rvDialogSubtitleLoadMovieList);
        assertEquals(1, adapter.getItemCount());
        adapter.getOnItemClickListener().onItemClick(adapter, movies.getWindow().getDecorView(), 0);
        await(() -> showsList(R.id.rvDialogSubtitleLoadResultList));
        assertEquals(2, listOf(ShadowDialog.getLatestDialog(), R.id.rvDialogSubtitleLoadResultList).getItemCount());
    }

    @Test
    public void emptyTextDoesNothingAndARefusingServerFails() throws Exception {
        serve("someone");
        Dialog load = search("   ");
        // Blank text opens no new dialog, so the load dialog stays the latest.
        assertSame(load, ShadowDialog.getLatestDialog());

        ((EditText) load.findViewById(R.id.etSubtitleLoad)).setText("Big Buck Bunny");
        load.findViewById(R.id.rlSubtitleLoadOK).performClick();
        // The server refuses this user, so the search ends with the sub_search_fail toast.
        await(() -> context.getString(R.string.sub_search_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chosenLanguagesAreSavedAsNamesAndCodes() throws Exception {
        openSubtitleMenu().findViewById(R.id.llPlayerSubtitleLoad).performClick();
        Dialog load = ShadowDialog.getLatestDialog();
        load.findViewById(R.id.tvSubtitleLoadLanguage).performClick();
        Dialog languages = ShadowDialog.getLatestDialog();
        BaseQuickAdapter<?, ?> adapter = listOf(languages, R.id.rvDialogSubtitleLanguageList);
        CheckBox french = new CheckBox(context);
        french.setId(R.id.cbItemDialogSubtitleLanguage);
        french.setChecked(true);
        // A checked CheckBox carrying the row checkbox id is passed as the clicked child of row 3,
        // which selects French.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, french, 3);
        languages.findViewById(R.id.rlSubtitleLanguageOK).performClick();
        // Names and codes are saved comma-joined, with the new choice first and the preset English
        // after it.
        assertEquals("French,English", context.getSharedPreferences("Pref", 0).getString("search_lang", null));
        assertEquals("fre,eng", context.getSharedPreferences("Pref", 0).getString("search_lang_code", null));
        assertEquals(context.getString(R.string.language_selection, "French,English"),
                ((TextView) load.findViewById(R.id.tvSubtitleLoadLanguage)).getText().toString());
    }

    @Test
    public void timedTextShowsTheLineAtThePosition() throws Exception {
        SubtitleManager manager = SubtitleManager.getInstance();
        List<TimedLine> lines = new ArrayList<>(ParserFactory.getParser("srt")
                .parse(new ByteArrayInputStream(SRT.getBytes(StandardCharsets.UTF_8)), "a.srt").getTimedLines());
        lines.sort(LineStartComparator.instance);
        // The lines, subscription and listener are set directly, so no file is loaded. Each apply
        // call runs one tick by hand.
        manager.subtitleLines = new ArrayList<>(lines);
        manager.subscription = Disposables.empty();
        final int[] position = {2000};
        final String[] shown = {null};
        manager.textListener = new SubtitleManager.SubtitleTextListener() {
            @Override public void onStop() { }
            @Override public void onText(String text) { shown[0] = text; }
        };
        MediaController.MediaPlayerControl player = new android.widget.VideoView(context) {
            @Override public int getCurrentPosition() { return position[0]; }
        };
        app.player.listeners.SubtitleTask task = new app.player.listeners.SubtitleTask(manager, player);
        // At 2000 ms the first cue (1000-3000 ms) is shown, without its leading tag.
        task.apply(0L);
        assertEquals("Hello", shown[0]);
        position[0] = 4500;
        // 4500 ms falls inside the second cue.
        task.apply(0L);
        assertEquals("Second line", shown[0]);
        position[0] = 3000;
        // 3000 ms is the first cue's end and comes before the second cue starts, so the shown text
        // is empty.
        task.apply(0L);
        assertEquals("", shown[0]);
    }

    /** An archive without the chosen file, or with an entry that can't be written, fails the download. */
    @Test
    public void downloadFailsWhenTheArchiveDoesNotYieldTheChosenFile() throws Exception {
        File folder = temp.newFolder("subs");
        File chosen = new File(folder, "chosen.srt");
        File other = temp.newFile("other.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(other))) {
            // The archive holds only other.srt, so chosen.srt is never produced.
            out.putNextEntry(new ZipEntry("other.srt"));
            out.write(SRT.getBytes(StandardCharsets.UTF_8));
        }
        Observable.create(new SubtitleDownloadTask(SubtitleManager.getInstance(), other.toURI().toString(), folder, chosen))
                .test().assertError(FileNotFoundException.class);

        File broken = temp.newFile("broken.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(broken))) {
            out.putNextEntry(new ZipEntry("chosen.srt"));
            out.write(SRT.getBytes(StandardCharsets.UTF_8));
            // This entry needs chosen.srt to be a folder, but the previous entry wrote it as a
            // file, so this entry can't be written.
            out.putNextEntry(new ZipEntry("chosen.srt/notes.txt"));
            out.write(1);
        }
        Observable.create(new SubtitleDownloadTask(SubtitleManager.getInstance(), broken.toURI().toString(), folder, chosen))
                .test().assertError(FileNotFoundException.class);
    }

    @Test
    public void unzipSkipsEntriesOutsideTheFolder() throws Exception {
        File zip = temp.newFile("evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An entry whose ../ leads out of the destination folder.
            out.putNextEntry(new ZipEntry("../outside.srt"));
            out.write(1);
            out.putNextEntry(new ZipEntry("inside.srt"));
            out.write(2);
        }
        File dest = temp.newFolder("dest");
        ZipUtils.unzip(zip.getPath(), dest.getPath(), true);
        assertTrue(new File(dest, "inside.srt").exists());
        // The entry that leads outside must not appear next to the destination folder.
        assertTrue(!new File(temp.getRoot(), "outside.srt").exists());
        assertNotNull(dest.list());
    }
}
