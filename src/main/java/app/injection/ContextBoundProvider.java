/*
 * Supplies, through get(), a fresh c5.a_2 on each call, built from the stored Context, app.c() and
 * app.d.a(u4.c_2.class); nothing is cached between calls.
 */
package app.injection;

import android.content.Context;

public final class ContextBoundProvider implements y4.a_2 {
    public final com.google.firebase.a_2 app;

    public final Context context;

    public ContextBoundProvider(com.google.firebase.a_2 app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public Object get() {
        Context context = this.context;
        return new c5.a_2(context, app.c(), app.d.a(u4.c_2.class));
    }
}
