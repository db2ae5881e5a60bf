package app.subtitle;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.github.wtekiela.opensub4j.response.SubtitleInfo;
import event.ServiceToggleEvent;

import java.io.File;

/**
 * Runs after a subtitle download and unzip finish, records the subtitle for the video and notifies
 * the listener.
 */
public final class SubtitleDownloadConsumer implements f7.b_2 {
    public final SubtitleDownloader downloadHost;
    public final Context context;
    public final String url;
    public final File cacheFile;
    public final SubtitleInfo info;
    public final SubtitleDownloader.SubtitleDownloadListener callback;

    public SubtitleDownloadConsumer(SubtitleDownloader subtitleDownloadHost,
                                    Context context, String url, File file,
                                    SubtitleInfo subtitleInfo, SubtitleDownloader.SubtitleDownloadListener subtitleDownloadListener) {
        downloadHost = subtitleDownloadHost;
        this.context = context;
        this.url = url;
        cacheFile = file;
        info = subtitleInfo;
        callback = subtitleDownloadListener;
    }

    @Override
    public final void accept(Object obj) {
        // The Boolean is never checked; reaching this consumer counts as success.
        Boolean bool = (Boolean)obj;
        Log.e(downloadHost.tag, "----------------------------startDownloadAndUnZipFile-success----");
        String subPath = cacheFile.getAbsolutePath();
        String name = cacheFile.getName();
        String encoding = info.getEncoding();
        if (context != null) {
            if (url != null && subPath != null) {
                // The path is stored under url + "_subtitle", e.g. "v.mp4_subtitle", and
                // key_sub_open turns subtitles on.
                SharedPreferences.Editor putBoolean = context.getSharedPreferences("Pref", 0).edit()
                                                             .putString(url + "_subtitle", subPath).putBoolean("key_sub_open", true);
                // The encoding is keyed by the cache file's name, so files with the same name
                // share one entry.
                if (encoding != null) {
                    putBoolean.putString(name, encoding);
                }
                putBoolean.apply();
                Log.e("PrefUtils","saveSelectionSubtitle");
                // The toggle event is posted only after the preferences were written.
                ba.b_2.b().f(new ServiceToggleEvent(true));
            }
        }
        // onSuccess is called even when a null context, url or path meant nothing was saved.
        callback.onSuccess();
    }
}
