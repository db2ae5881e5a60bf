/*
 * Click handler that passes its stored context and dialog to dismissSafely on the shared
 * SubtitleDialogs instance instead of dismissing the dialog directly.
 */
package app.subtitle;

import android.content.Context;
import android.view.View;

import app.playerui.FullWidthDialog;

public final class OpenSubtitleDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final FullWidthDialog dialog;

    public OpenSubtitleDialogClickListener(Context context, FullWidthDialog fullWidthDialog) {
        this.context = context;
        this.dialog = fullWidthDialog;
    }

    @Override
    public final void onClick(View view) {
        SubtitleDialogs.instance.dismissSafely(this.context, this.dialog);
    }
}
