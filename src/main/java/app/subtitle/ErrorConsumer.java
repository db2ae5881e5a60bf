/*
 * RxJava error callback shared by the subtitle lookups: each instance remembers one listener and a
 * type code. The accept method switches on that code, casts the value to a Throwable where it logs
 * it and calls onError on the listener. For three of the four kinds it then calls runInBackground
 * on the manager.
 */
package app.subtitle;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error handler for four listener kinds. The constructor overload fixes type: 0 result, 1
 * download, 2 movie search, 3 subtitle search.
 */
public final class ErrorConsumer implements Consumer<Object> {
    /**
     * The constructor overload sets this, and accept switches on it; any value other than 0, 1 or
     * 2 falls to the subtitle-search branch.
     */
    public final int type;
    /**
     * Held as Object so one class serves every listener kind; each branch casts it back, so type
     * and callback must be set together, as each constructor does.
     */
    public final Object callback;
    public final SubtitleManager manager;

    public ErrorConsumer(SubtitleManager subtitleManager, SubtitleManager.DownloadListener downloadListener) {
        this.type = 1;
        this.manager = subtitleManager;
        this.callback = downloadListener;
    }

    public ErrorConsumer(SubtitleManager subtitleManager, SubtitleManager.MovieSearchListener movieSearchListener) {
        this.type = 2;
        this.manager = subtitleManager;
        this.callback = movieSearchListener;
    }

    public ErrorConsumer(SubtitleManager subtitleManager, SubtitleManager.SubtitleResultListener subtitleResultListener) {
        this.type = 0;
        this.manager = subtitleManager;
        this.callback = subtitleResultListener;
    }

    public ErrorConsumer(SubtitleManager subtitleManager, SubtitleManager.SubtitleSearchListener subtitleSearchListener) {
        this.type = 3;
        this.manager = subtitleManager;
        this.callback = subtitleSearchListener;
    }

    @Override
    public final void accept(Object obj) {
        // Example: an instance built with a DownloadListener has type 1, so a failed download
        // calls onError first and only then logs the startDownloadAndUnZipFile-error text.
        switch (this.type) {
            case 0:
                SubtitleManager subtitleManager = this.manager;
                SubtitleManager.SubtitleResultListener subtitleResultListener = (SubtitleManager.SubtitleResultListener) this.callback;
                // Every branch that logs uses the manager's tag.
                Throwable th = (Throwable) obj;
                Log.e(subtitleManager.tag, th.toString());
                subtitleResultListener.onError();
                // Result and search failures call runInBackground after notifying the listener;
                // download failure does not.
                subtitleManager.runInBackground();
                return;

            case 1:
                SubtitleManager subtitleManager2 = this.manager;
                SubtitleManager.DownloadListener downloadListener = (SubtitleManager.DownloadListener) this.callback;
                Throwable th2 = (Throwable) obj;
                downloadListener.onError();
                Log.e(subtitleManager2.tag, "----------------------------startDownloadAndUnZipFile-error----" + th2.toString());
                return;

            // Movie-search failures are neither logged nor cast, so obj may be any value here.
            case 2:
                SubtitleManager subtitleManager3 = this.manager;
                SubtitleManager.MovieSearchListener movieSearchListener = (SubtitleManager.MovieSearchListener) this.callback;
                movieSearchListener.onError();
                subtitleManager3.runInBackground();
                return;

            default:
                SubtitleManager subtitleManager4 = this.manager;
                SubtitleManager.SubtitleSearchListener subtitleSearchListener = (SubtitleManager.SubtitleSearchListener) this.callback;
                Throwable th4 = (Throwable) obj;
                subtitleSearchListener.onError();
                Log.e(subtitleManager4.tag, "----------------------------doSearchImdb-error----" + th4.toString());
                subtitleManager4.runInBackground();
                return;
        }
    }
}
