/*
 * When subscribed, searches subtitles by movie name and imdbId, logging in first when the client
 * is missing or logged out. It emits the non-empty list once and completes, or it emits an error.
 */
package app.subtitle;

import android.util.Log;

import com.github.wtekiela.opensub4j.api.OpenSubtitlesClient;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import java.util.List;

import org.apache.commons.lang.NullArgumentException;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class SubtitleSearchTask implements ObservableOnSubscribe<Object> {
    public final SubtitleManager manager;
    public final int imdbId;
    public final String movieName;

    public SubtitleSearchTask(SubtitleManager subtitleManager, String movieName, int imdbId) {
        this.manager = subtitleManager;
        this.movieName = movieName;
        this.imdbId = imdbId;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        SubtitleManager subtitleManager = this.manager;
        String name = this.movieName;
        int id = this.imdbId;
        try {
            OpenSubtitlesClient client = subtitleManager.client;
            if (client == null || !client.isLoggedIn())
                subtitleManager.loginSubtitle();

            Log.e(subtitleManager.tag, "----------------------------doSearchImdb-start----" + name.toString());
            // The id is passed as its decimal string, so 133093 becomes "133093".
            List<SubtitleInfo> list = subtitleManager.client.searchSubtitles(name, String.valueOf(id));
            if (list != null && list.size() > 0) {
                emitter.onNext(list);
                emitter.onComplete();
                return;
            }
            // A null or empty result is reported as a NullArgumentException rather than as an
            // empty onNext.
            emitter.onError(new NullArgumentException("data is empty"));
            emitter.onComplete();
        } catch (Throwable th) {
            // Unlike ImdbSearchTask, this emits the error without first checking whether the
            // subscriber has disposed.
            Log.e(subtitleManager.tag, th.toString());
            emitter.onError(th);
            emitter.onComplete();
        }
    }
}
