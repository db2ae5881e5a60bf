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
import app.util.FileNameUtils;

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

public class SubtitleManager {
    public static volatile SubtitleManager instance = null;
    public String tag = SubtitleManager.class.getSimpleName();
    public File subtitleFile = null;
    public ArrayList<TimedLine> subtitleLines;/* 存储的一行 字幕 */
    public Map<String, Uri> uriMap = new HashMap<>();
    public interface SubtitleTextListener {
        void onStop();
        void onSubtitleText(String text);
    }
    public SubtitleTextListener textListener;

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

    public e7.b_2 loginDisposable;
    public e7.b_2 searchDisposable;
    public e7.b_2 downloadDisposable;
    public OpenSubtitlesClient client;

    public interface LoginListener {
        void onStart();
        void onFailure();
        void onSuccess();
    }

    public interface MovieSearchListener {
        void onStart();
        void onFailure();
        void onResult(List<MovieInfo> movies);
    }

    public interface SubtitleSearchListener {
        void onStart();
        void onFailure();
        void onResult(List<SubtitleInfo> subtitles);
    }

    public interface SubtitleResultListener {
        void onStart();

        void onFailure();

        void onResult(List<SubtitleInfo> subtitles);
    }

    // 登录字幕服务，失败时只记录日志
    public final void loginSubtitle() {
        String url = ZipUtils.decodeBase64(ZipUtils.xorEncode(""));
        try {
            URL url2 = new URL("https",
                   url, 443, "/xml-rpc");
            String username = ZipUtils.decodeBase64(ZipUtils.xorEncode(""));
            String password = ZipUtils.decodeBase64(ZipUtils.xorEncode(""));
            String language = ZipUtils.decodeBase64(ZipUtils.xorEncode(""));

            if (client == null) {
                client = new OpenSubtitlesClientImpl(url2);
            }
            Log.e(tag,url + " " + language);
            Response response=client.login(username, password, "",language);

            Log.e(tag,"-----------------------------loginSubtitle response------"+response.toString());
        } catch (Exception ex) {
            Log.e(tag, "----------------------------loginSubtitle------" + ex.toString());
        }
    }

    public final void runInBackground() {
        if (client != null) {
            Thread thread = new Thread(new androidx.core.widget.b_2(this));
            thread.start();
        }

    }
    public e7.b_2 subscription;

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
        boolean enableSubtitle = PlayerPrefs.isSubtitleEnabled(context);
        TimedTextFile timedTextFile;
        if (enableSubtitle) {
            if (!TextUtils.isEmpty(videoUrl)) {

                // 开启字幕 查找 videoURl 对应 字幕
                String prefsName = "Pref";
                String subtitle = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(videoUrl + "_subtitle", null);
                SubtitleParser parser;
                InputStream inputStream;
                if (!TextUtils.isEmpty(subtitle)) {
                    Log.e(tag, "");
                    String ext = FileNameUtils.getExtension(subtitle);
                    String currentRangeExtension = ext.toLowerCase();
                    if (!"".equals(currentRangeExtension) && !"".equals(currentRangeExtension) && !"".equalsIgnoreCase(currentRangeExtension)) {
                        Toast.makeText(context, R.string.choose_wrong_sub_file, Toast.LENGTH_LONG).show();
                        Log.e(tag, "");
                    } else {

                        if (!TextUtils.isEmpty(subtitle)) {
                            String subExt = FileNameUtils.getExtension(subtitle);
                            String lowerExt = subExt.toLowerCase();
                            if (!"".equals(lowerExt) && !"".equals(lowerExt) && !"".equalsIgnoreCase(lowerExt)) {
                                Log.e(tag, "=====getSubtitleFromFile======" + subExt + "format not supported");
                            } else {
                                parser = ParserFactory.getParser(subExt);
                                try {
                                    inputStream = new FileInputStream(subtitle);
                                    timedTextFile = parser.parse(inputStream, null, null);
                                    if (timedTextFile == null) {
                                       Log.e(tag, "=====getSubtitleFromFile======parse is null");
                                    } else {
                                        timedLineArrayList = new ArrayList<>();
                                        boolean added = timedLineArrayList.addAll(timedTextFile.getTimedLines());
                                        Log.e(tag, "========》getSubtitleFromFile" + added);
                                        Collections.sort(timedLineArrayList, LineStartTimeComparator.INSTANCE);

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
                                    displayName = cursor.getString(cursor.getColumnIndex("_display_name"));

                                }

                            } catch (Exception ex) {
                                Log.e("FileUriUtil", ex.getLocalizedMessage());
                            } finally {
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }

                            }
                            String ext = FileNameUtils.getExtension(displayName);
                            String currentRangeExtension = ext.toLowerCase();
                            if (!"".equals(currentRangeExtension) && !"".equals(currentRangeExtension) && !"".equalsIgnoreCase(currentRangeExtension)) {
                                Toast.makeText(context, R.string.choose_wrong_sub_file, Toast.LENGTH_LONG).show();
                                Log.e(tag, "");
                            } else {
                                parser = ParserFactory.getParser(ext);
                                try {
                                    inputStream = context.getContentResolver().openInputStream(uri);
                                    timedTextFile = parser.parse(inputStream, null, null);
                                    if (timedTextFile == null) {
                                        Log.e(tag, "=====getSubtitleFromFile======parse is null");
                                    } else {
                                        timedLineArrayList = new ArrayList<>();
                                        boolean added = timedLineArrayList.addAll(timedTextFile.getTimedLines());
                                        Log.e(tag, "========》getSubtitleFromFile" + added);
                                        Collections.sort(timedLineArrayList, LineStartComparator.INSTANCE);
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
        if (timedLineArrayList != null && timedLineArrayList.size() > 0) {
            subtitleLines = timedLineArrayList;
            if (subtitleLines.size() > 0) {
                Log.e(tag, "----------------------startTimeTextSubtitle start---11----");
                long initialDelay = 500L;
                long period = 500L;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                c7.g_2 scheduler = q7.a_2.a;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                k7.h_2 interval = new k7.h_2(Math.max(0L, initialDelay), Math.max(0L, period), unit, scheduler);
                SubtitleTask task = new SubtitleTask(SubtitleManager.this, videoView);
                subscription = new k7.j_2<>(interval, task)
                        .k(scheduler)
                        .h(d7.a_2.a())
                        .i(new SubtitleRefreshConsumer(SubtitleManager.this), new SubtitleErrorConsumer(SubtitleManager.this), h7.a_2.c, h7.a_2.d);
            }
        }
    }

    /**
     * 暂停 定时 字幕 刷新数据
     */
    public void stopTimedTextSubtitle() {
        if (textListener != null) {
            textListener.onStop();
        }
        if (subscription != null && !subscription.h()) {
            subscription.dispose();
        }
        Log.e(tag, "----------------------stopTimedTextSubtitle -------");
    }

}
