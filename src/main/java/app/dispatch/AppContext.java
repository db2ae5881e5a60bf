package app.dispatch;

import android.content.Context;

/**
 * The application Context, set by MyApplication.onCreate.
 */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }
}
