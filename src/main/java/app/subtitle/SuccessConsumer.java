/*
 * RxJava success callback for the movie and subtitle searches. The constructor overload sets type
 * 0 for a MovieSearchListener or 1 for a SubtitleSearchListener. The accept method casts the
 * emitted value to the matching list, logs it and hands it to the listener.
 */
package app.subtitle;

import android.util.Log;

import com.github.wtekiela.opensub4j.response.MovieInfo;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class SuccessConsumer implements Consumer<Object> {
    /**
     * Any value other than 0 takes the subtitle branch; only these two constructors set it.
     */
    public final int type;
    public final Object callback;
    public final SubtitleManager manager;

    public SuccessConsumer(SubtitleManager subtitleManager, SubtitleManager.MovieSearchListener movieSearchListener) {
        this.type = 0;
        this.manager = subtitleManager;
        this.callback = movieSearchListener;
    }

    public SuccessConsumer(SubtitleManager subtitleManager, SubtitleManager.SubtitleSearchListener subtitleSearchListener) {
        this.type = 1;
        this.manager = subtitleManager;
        this.callback = subtitleSearchListener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                SubtitleManager subtitleManager = this.manager;
                SubtitleManager.MovieSearchListener movieSearchListener = (SubtitleManager.MovieSearchListener) this.callback;
                // The cast is unchecked, so the upstream must emit a List of MovieInfo, as
                // ImdbSearchTask does.
                List<MovieInfo> movieList = (List<MovieInfo>) obj;
                Log.e(subtitleManager.tag, "----------22-------------" + movieList.toString());
                movieSearchListener.onMoviesFound(movieList);
                return;

            default:
                SubtitleManager subtitleManager2 = this.manager;
                SubtitleManager.SubtitleSearchListener subtitleSearchListener = (SubtitleManager.SubtitleSearchListener) this.callback;
                // Likewise, this expects a List of SubtitleInfo, as SubtitleSearchTask and
                // SubtitleSearchFunction produce.
                List<SubtitleInfo> subtitleList = (List<SubtitleInfo>) obj;
                Log.e(subtitleManager2.tag, "----------------------------doSearchImdb-success----");
                subtitleSearchListener.onSubtitlesFound(subtitleList);
                return;
        }
    }
}
