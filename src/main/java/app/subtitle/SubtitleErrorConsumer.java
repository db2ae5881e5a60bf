/*
 * Error handler for the subtitle RxJava stream. It only logs the throwable twice under the
 * manager's tag and neither rethrows nor notifies a listener.
 */
package app.subtitle;

import android.util.Log;

public final class SubtitleErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final SubtitleManager subtitleHost;

    public SubtitleErrorConsumer(SubtitleManager subtitleDownloadHost) {
        this.subtitleHost = subtitleDownloadHost;
    }

    @Override
    public final void accept(Object object) {
        Throwable e = (Throwable)object;
        Log.e(this.subtitleHost.tag, "onError " + e);
        Log.e(this.subtitleHost.tag, "----------------------startTimeTextSubtitle is error-------"+e.toString());
    }
}
