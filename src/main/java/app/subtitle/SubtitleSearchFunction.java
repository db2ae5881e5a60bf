/*
 * RxJava mapping step that ignores its input and searches subtitles by hash and language, logging
 * in first when the client is missing or logged out. Unless login or search throws, it yields
 * exactly one list: the results or a new empty list.
 */
package app.subtitle;

import com.github.wtekiela.opensub4j.api.OpenSubtitlesClient;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlrpc.XmlRpcException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class SubtitleSearchFunction implements Function<Object, ObservableSource<List<SubtitleInfo>>> {
    public final String hash;
    public final String language;
    public final SubtitleManager manager;

    public SubtitleSearchFunction(SubtitleManager subtitleManager, String hash, String language) {
        this.manager = subtitleManager;
        this.hash = hash;
        this.language = language;
    }

    @Override
    public final ObservableSource<List<SubtitleInfo>> apply(Object obj) throws XmlRpcException {
        SubtitleManager subtitleManager = this.manager;
        String hash = this.hash;
        String language = this.language;

        List<SubtitleInfo> list;
        OpenSubtitlesClient client = subtitleManager.client;
        if (client == null || !client.isLoggedIn())
            subtitleManager.loginSubtitle();
        list = subtitleManager.client.searchSubtitles(hash, language, "-1", "-1");
        // A null result also becomes an empty list, so downstream code never receives null here.
        if (list != null && list.size() > 0) {
            return Observable.just(list);
        }

        List<SubtitleInfo> emptyList = new ArrayList<>();

        return Observable.just(emptyList);
    }
}
