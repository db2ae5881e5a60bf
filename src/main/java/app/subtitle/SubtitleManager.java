/*
 * Holds the app-wide subtitle state and drives timed subtitle display. startTimeTextSubtitle finds
 * a subtitle for a video, either a file path saved in SharedPreferences or a content URI
 * registered in uriMap. It parses that subtitle with the submerge ParserFactory into sorted
 * TimedLines, stores them in subtitleLines and starts a 500 ms RxJava interval. Each tick runs
 * SubtitleTask off the main thread and hands the result to SubtitleRefreshConsumer on the main
 * thread. Every start first calls stopTimedTextSubtitle, which notifies textListener and disposes
 * the previous interval. loginSubtitle and runInBackground open and close an OpenSubtitles session
 * on the shared client.
 */
package app.subtitle;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.MediaController;
import android.widget.Toast;

import app.player.listeners.SubtitleTask;
import org.apache.commons.io.FilenameUtils;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.github.dnbn.submerge.api.parser.ParserFactory;
import com.github.dnbn.submerge.api.parser.SubtitleParser;
import com.github.dnbn.submerge.api.subtitle.common.TimedLine;
import com.github.dnbn.submerge.api.subtitle.common.TimedTextFile;
import com.github.wtekiela.opensub4j.api.OpenSubtitlesClient;
import com.github.wtekiela.opensub4j.impl.OpenSubtitlesClientImpl;
import com.github.wtekiela.opensub4j.response.MovieInfo;
import com.github.wtekiela.opensub4j.response.Response;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class SubtitleManager {
    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile SubtitleManager instance = null;
    public String tag = SubtitleManager.class.getSimpleName();
    public File subtitleFile = null;
    /**
     * Replaced only when a parse yields at least one line; otherwise the previous lines stay.
     */
    public ArrayList<TimedLine> subtitleLines;/* 存储的一行 字幕 */
    /**
     * Maps a video URL to a subtitle content URI. It is consulted only when preferences hold no
     * subtitle path for that URL.
     */
    public Map<String, Uri> uriMap = new HashMap<>();
    public interface SubtitleTextListener {
        void onStop();
        void onText(String text);
    }
    /**
     * Receives onStop each time the timer is stopped.
     */
    public SubtitleTextListener textListener;

    /**
     * Lazily creates the single manager. The second null check inside the lock keeps two threads
     * that both saw null from creating two instances.
     */
    public static SubtitleManager getInstance() {
        if (instance == null) {
            synchronized (SubtitleManager.class) {
                if (instance == null) {
                    instance = new SubtitleManager();
                }
            }
        }
        return instance;
    }

    public Disposable loginDisposable;
    public Disposable searchDisposable;
    public Disposable downloadDisposable;
    /**
     * Created on the first login and reused by later logins and by runInBackground.
     */
    public OpenSubtitlesClient client;

    public interface DownloadListener {
        void onStart();
        void onError();
        void onSuccess();
    }

    public interface MovieSearchListener {
        void onStart();
        void onError();
        void onMoviesFound(List<MovieInfo> movies);
    }

    public interface SubtitleSearchListener {
        void onStart();
        void onError();
        void onSubtitlesFound(List<SubtitleInfo> subtitles);
    }

    public interface SubtitleResultListener {
        void onStart();

        void onError();

        void onSubtitlesFound(List<SubtitleInfo> subtitles);
    }

    // 登录字幕服务，失败时只记录日志
    public final void loginSubtitle() {
        // The host, user name, password and language are each produced by passing a string through
        // xorEncode and then decodeBase64.
        String url = ZipUtils.decodeBase64(ZipUtils.xorEncode(""));
        try {
            URL url2 = new URL("https",
                   url, 443, "/xml-rpc");
            String username = ZipUtils.decodeBase64(ZipUtils.xorEncode(""));
            String password = ZipUtils.decodeBase64(ZipUtils.xorEncode(""));
            String language = ZipUtils.decodeBase64(ZipUtils.xorEncode(""));

            if (client == null) {
                // Only the first call builds the client, so that call fixes the endpoint URL.
                client = new OpenSubtitlesClientImpl(url2);
            }
            Log.e(tag,url + " " + language);
            // The login is a synchronous call on the calling thread.
            Response response=client.login(username, password, "",language);

            Log.e(tag,"-----------------------------loginSubtitle response------"+response.toString());
        } catch (Exception ex) {
            Log.e(tag, "----------------------------loginSubtitle------" + ex.toString());
        }
    }

    /**
     * Logs the shared client out on a new thread so the caller does not wait. Nothing happens when
     * no login ever created a client.
     */
    public final void runInBackground() {
        if (client != null) {
            Thread thread = new Thread(() -> {
                try {
                    client.logout();
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                }
            });
            thread.start();
        }

    }
    public Disposable subscription;

    /**
     * 开启 定时 字幕 刷新数据
     */
    public void startTimeTextSubtitle(Context context, String videoUrl, MediaController.MediaPlayerControl videoView) {
        Log.e(tag,"----------------------startTimeTextSubtitle start-------");

        ArrayList<TimedLine> timedLineArrayList = null;
        // 关掉不需要字幕
        stopTimedTextSubtitle();
        if (context == null
                || TextUtils.isEmpty(videoUrl)
                || videoView == null) {
            return;
        }
        // With subtitles disabled nothing is parsed, so no interval starts.
        boolean enableSubtitle = PlayerPrefs.isSubtitleEnabled(context);
        TimedTextFile timedTextFile;
        if (enableSubtitle) {
            if (!TextUtils.isEmpty(videoUrl)) {

                // 开启字幕 查找 videoURl 对应 字幕
                String prefsName = "Pref";
                // A stored path for this exact URL, under the key URL plus "_subtitle", takes
                // priority over any uriMap entry.
                String subtitle = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(videoUrl + "_subtitle", null);
                SubtitleParser parser;
                InputStream inputStream;
                if (!TextUtils.isEmpty(subtitle)) {
                    Log.e(tag, "");
                    // A saved path whose extension fails this check shows the wrong-file toast and
                    // loads nothing.
                    String ext = FilenameUtils.getExtension(subtitle);
                    String currentRangeExtension = ext.toLowerCase();
                    if (!"".equals(currentRangeExtension) && !"".equals(currentRangeExtension) && !"".equalsIgnoreCase(currentRangeExtension)) {
                        Toast.makeText(context, R.string.choose_wrong_sub_file, Toast.LENGTH_LONG).show();
                        Log.e(tag, "");
                    } else {

                        if (!TextUtils.isEmpty(subtitle)) {
                            String subExt = FilenameUtils.getExtension(subtitle);
                            String lowerExt = subExt.toLowerCase();
                            if (!"".equals(lowerExt) && !"".equals(lowerExt) && !"".equalsIgnoreCase(lowerExt)) {
                                Log.e(tag, "=====getSubtitleFromFile======" + subExt + "format not supported");
                            } else {
                                // The raw extension picks the parser, and the path is passed to it
                                // as the file name.
                                parser = ParserFactory.getParser(subExt);
                                try {
                                    inputStream = new FileInputStream(subtitle);
                                    timedTextFile = parser.parse(inputStream, subtitle);
                                    if (timedTextFile == null) {
                                       Log.e(tag, "=====getSubtitleFromFile======parse is null");
                                    } else {
                                        timedLineArrayList = new ArrayList<>();
                                        // Copying the lines into an ArrayList gives a list that
                                        // can be sorted in place.
                                        boolean added = timedLineArrayList.addAll(timedTextFile.getTimedLines());
                                        Log.e(tag, "========》getSubtitleFromFile" + added);
                                        Collections.sort(timedLineArrayList, LineStartTimeComparator.instance);

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Log.e(tag, "========》getSubtitleFromFile" + ex.toString());
                                }
                            }
                        }

                    }
                } else {
                    // 获取本地加载字幕
                    if (uriMap != null && uriMap.containsKey(videoUrl)) {
                        Log.e(tag, "========》getSubtitleData 获取本地加载字幕");
                        Uri uri = uriMap.get(videoUrl);
                        // The display name is queried so that its extension can select the parser
                        // and its text can serve as the file name.
                        if (uri != null) {
                            String displayName = "";
                            Cursor cursor = null;

                            try {
                               ContentResolver c=context.getContentResolver();
                                if(c != null) {
                                    cursor = c.query(uri,
                                            (String[]) null,
                                            null,
                                            null,
                                            null);
                                }
                                if (cursor != null && cursor.moveToFirst()) {
                                    // If there is no row, displayName stays empty.
                                    displayName = cursor.getString(cursor.getColumnIndex("_display_name"));

                                }

                            } catch (Exception ex) {
                                Log.e("FileUriUtil", ex.getLocalizedMessage());
                            } finally {
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }

                            }
                            String ext = FilenameUtils.getExtension(displayName);
                            String currentRangeExtension = ext.toLowerCase();
                            if (!"".equals(currentRangeExtension) && !"".equals(currentRangeExtension) && !"".equalsIgnoreCase(currentRangeExtension)) {
                                Toast.makeText(context, R.string.choose_wrong_sub_file, Toast.LENGTH_LONG).show();
                                Log.e(tag, "");
                            } else {
                                parser = ParserFactory.getParser(ext);
                                try {
                                    // The stream is opened through the resolver from the URI
                                    // itself, not from a file path.
                                    inputStream = context.getContentResolver().openInputStream(uri);
                                    timedTextFile = parser.parse(inputStream, displayName);
                                    if (timedTextFile == null) {
                                        Log.e(tag, "=====getSubtitleFromFile======parse is null");
                                    } else {
                                        timedLineArrayList = new ArrayList<>();
                                        boolean added = timedLineArrayList.addAll(timedTextFile.getTimedLines());
                                        Log.e(tag, "========》getSubtitleFromFile" + added);
                                        Collections.sort(timedLineArrayList, LineStartComparator.instance);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Log.e(tag, "========》getSubtitleFromFile" + ex.toString());
                                }
                            }
                        }
                    } else {
                        Log.e(tag, "");
                    }
                }
            }
        }
        // The interval starts only when some line was parsed; otherwise the timer stays stopped
        // from the earlier call.
        if (timedLineArrayList != null && timedLineArrayList.size() > 0) {
            subtitleLines = timedLineArrayList;
            if (subtitleLines.size() > 0) {
                Log.e(tag, "----------------------startTimeTextSubtitle start---11----");
                long initialDelay = 500L;
                long period = 500L;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Scheduler scheduler = Schedulers.computation();
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Math.max clamps negative values to zero. With these constants, the first tick
                // comes after 500 ms and then one comes every 500 ms.
                Observable<Long> interval = Observable.interval(Math.max(0L, initialDelay), Math.max(0L, period), unit, scheduler);
                // SubtitleTask receives this manager and the player and maps each tick on the
                // computation scheduler. Results are observed on the main thread, where
                // SubtitleRefreshConsumer and SubtitleErrorConsumer run.
                SubtitleTask task = new SubtitleTask(SubtitleManager.this, videoView);
                // The Disposable is kept in subscription so that stopTimedTextSubtitle can end the
                // ticks.
                subscription = interval.map(task)
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubtitleRefreshConsumer(SubtitleManager.this), new SubtitleErrorConsumer(SubtitleManager.this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        }
    }

    /**
     * 暂停 定时 字幕 刷新数据
     */
    public void stopTimedTextSubtitle() {
        // The listener hears onStop on every call, before disposal, even when no interval was
        // running.
        if (textListener != null) {
            textListener.onStop();
        }
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        Log.e(tag, "----------------------stopTimedTextSubtitle -------");
    }

    /**
     * Forgets the parsed lines, the picked subtitle files and the downloaded archive.
     */
    public void clear() {
        // The subscription is not disposed here; stopTimedTextSubtitle is what ends the interval.
        subtitleLines = null;
        uriMap.clear();
        subtitleFile = null;
    }
}
