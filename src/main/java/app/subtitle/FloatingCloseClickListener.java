/*
 * A click passes the stored context to FloatingPlayerManager.close; the view that was clicked is
 * not used.
 */
package app.subtitle;

import android.content.Context;
import android.view.View;

public final class FloatingCloseClickListener implements View.OnClickListener {
    public final Context context;

    public FloatingCloseClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        FloatingPlayerManager.close(context);

    }
}
