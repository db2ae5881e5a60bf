package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class DbErrorLogger<T> implements f7.b_2 {

    public static final DbErrorLogger instance = new DbErrorLogger<>();

    @Override
    public void accept(Object val) {
        String message = ((Throwable) val).toString();
        String tag = "DBManage";
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
