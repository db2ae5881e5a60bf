package app.subtitle;

import android.content.Context;
import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final Context context;

    public MenuClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        FloatingPlayerManager.close(context);

    }
}
