/*
 * Writes one browsing-history entry when subscribed, as an RxJava source that emits no values. Any
 * existing rows with the same URL are removed first, then a fresh row is inserted, and the emitter
 * completes.
 */
package app.listeners;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class HistoryInsertTask<T> implements ObservableOnSubscribe<String> {
    public final String title;
    public final String url;

    public HistoryInsertTask(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emiter) {
        // Re-insert the entry so it becomes the most recent one
        boolean exists = db.DBManage.exists("select id from history_info where url = ?", new String[]{this.url});
        if (exists) {
            // The delete matches by url, so every stored row for that URL goes. For example, two
            // old rows become zero, and the insert below then leaves exactly one.
            db.DBManage.execute("delete from history_info where url = ?", new String[]{this.url});
        }
        db.DBManage.execute("insert into history_info(title,url) values(?,?)", new String[]{this.title, this.url});
        // Completion is signalled without any onNext, so subscribers see only onComplete.
        emiter.onComplete();
    }
}
