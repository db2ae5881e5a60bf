/*
 * Takes each value from an RxJava stream as a Throwable and builds a tagged text message from it;
 * one shared instance serves all callers.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class DbErrorLogger<T> implements io.reactivex.functions.Consumer<T> {

    public static final DbErrorLogger instance = new DbErrorLogger<>();

    @Override
    public void accept(T val) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        String message = ((Throwable) val).toString();
        String tag = "DBManage";
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
