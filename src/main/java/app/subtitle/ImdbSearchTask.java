/*
 * Runs a movie lookup by name when subscribed. It logs in through the manager if its client is
 * missing or logged out, then emits the movie list once and completes. When the lookup returns
 * null or an empty list, it emits an error instead.
 */
package app.subtitle;

import android.util.Log;

import com.github.wtekiela.opensub4j.api.OpenSubtitlesClient;
import com.github.wtekiela.opensub4j.response.MovieInfo;

import java.util.List;

import org.apache.commons.lang.NullArgumentException;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class ImdbSearchTask implements ObservableOnSubscribe<Object> {
    public final SubtitleManager manager;
    public final String movieName;

    public ImdbSearchTask(SubtitleManager subtitleManager, String movieName) {
        this.manager = subtitleManager;
        this.movieName = movieName;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        SubtitleManager subtitleManager = this.manager;
        String name = this.movieName;
        try {
            OpenSubtitlesClient client = subtitleManager.client;
            if (client == null || !client.isLoggedIn())
                subtitleManager.loginSubtitle();
            // Re-read after the login step so that any client set by loginSubtitle is the one used
            // below.
            client = subtitleManager.client;
            // An error is emitted when the first lookup returns null
            if (client != null && client.searchMoviesOnImdb(name) == null) {
                emitter.onError(new NullArgumentException("data is empty"));
                return;
            }
            // A null or empty list here is reported as an error, so subscribers never receive an
            // empty list through onNext.
            List<MovieInfo> movies = subtitleManager.client.searchMoviesOnImdb(name);
            if (movies == null || movies.size() <= 0) {
                emitter.onError(new NullArgumentException("data is empty"));
                emitter.onComplete();
                return;
            }
            emitter.onNext(movies);
            emitter.onComplete();
        } catch (Throwable th) {
            // If the subscriber has already disposed, the failure is dropped without logging or
            // emitting.
            if (emitter.isDisposed()) {
                return;
            }
            Log.e(subtitleManager.tag, th.toString());
            emitter.onError(th);
            emitter.onComplete();
        }
    }
}
