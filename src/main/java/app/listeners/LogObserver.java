/*
 * One sentence: an RxJava observer that accepts any subscription, error or value and keeps no
 * state.
 */
package app.listeners;

/**
 * Observer whose callbacks keep nothing; each value is only null-checked.
 */
public final class LogObserver implements io.reactivex.Observer {
    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onError(Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onNext(Object obj) {
        // Each value is cast to String before the null check, so a non-String value throws
        // ClassCastException here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "t");
    }
}
