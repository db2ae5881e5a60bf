/*
 * Wraps a listener as an RxJava Action whose run calls onStart on it, so the stored task must be a
 * MovieSearchListener whenever run is invoked.
 */
package app.subtitle;

import app.billing.BillingManager;
import io.reactivex.functions.Action;

public final class CallbackRunnable implements Action {
    public final Object task;

    public CallbackRunnable(SubtitleManager.MovieSearchListener task) {
        this.task = task;
    }

    public CallbackRunnable(BillingManager task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((SubtitleManager.MovieSearchListener) task).onStart();
    }
}
