/*
 * Handles a successful subtitle download. It records the cached file's absolute path as the
 * subtitle for the given url in the "Pref" preferences and turns key_sub_open on. It stores the
 * subtitle's encoding under the file name when one is known, then posts ServiceToggleEvent(true).
 * The emitted Boolean is cast but not otherwise used. The listener's onSuccess runs even when
 * context or url is null and nothing is saved.
 */
package app.subtitle;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.github.wtekiela.opensub4j.response.SubtitleInfo;
import app.events.ServiceToggleEvent;

import java.io.File;
import org.greenrobot.eventbus.EventBus;

public final class SubtitleDownloadConsumer implements io.reactivex.functions.Consumer<Object> {
    public final SubtitleManager downloadHost;
    public final Context context;
    public final String url;
    public final File cacheFile;
    public final SubtitleInfo info;
    public final SubtitleManager.DownloadListener callback;

    public SubtitleDownloadConsumer(SubtitleManager subtitleDownloadHost,
                                    Context context, String url, File file,
                                    SubtitleInfo subtitleInfo, SubtitleManager.DownloadListener subtitleDownloadListener) {
        downloadHost = subtitleDownloadHost;
        this.context = context;
        this.url = url;
        cacheFile = file;
        info = subtitleInfo;
        callback = subtitleDownloadListener;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean)obj;
        Log.e(downloadHost.tag, "----------------------------startDownloadAndUnZipFile-success----");
        String subPath = cacheFile.getAbsolutePath();
        String name = cacheFile.getName();
        String encoding = info.getEncoding();
        if (context != null) {
            if (url != null && subPath != null) {
                // The key is the url with "_subtitle" appended; for example, "movie.mkv" gives
                // "movie.mkv_subtitle". All edits are batched on one editor and committed by a
                // single apply().
                SharedPreferences.Editor putBoolean = context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                                                             .putString(url + "_subtitle", subPath).putBoolean("key_sub_open", true);
                if (encoding != null) {
                    // The encoding is keyed by the bare file name rather than the path, so cached
                    // files with the same name share one entry.
                    putBoolean.putString(name, encoding);
                }
                putBoolean.apply();
                Log.e("PrefUtils","saveSelectionSubtitle");
                EventBus.getDefault().post(new ServiceToggleEvent(true));
            }
        }
        callback.onSuccess();
    }
}
