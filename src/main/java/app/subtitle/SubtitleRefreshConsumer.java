/*
 * Per-item handler for the subtitle refresh stream. It casts each value to Long and only logs it
 * under the manager's tag; a non-Long item would throw ClassCastException.
 */
package app.subtitle;

import android.util.Log;

public final class SubtitleRefreshConsumer implements io.reactivex.functions.Consumer<Object> {
    public final SubtitleManager subtitleHost;

    public SubtitleRefreshConsumer(SubtitleManager subtitleDownloadHost) {
        this.subtitleHost = subtitleDownloadHost;
    }

    @Override
    public final void accept(Object object) {
        Long l = (Long)object;
        Log.e(this.subtitleHost.tag, "onNext:" + l);
        Log.e(this.subtitleHost.tag, "----------------------startTimeTextSubtitle is refresh-------");
    }
}
