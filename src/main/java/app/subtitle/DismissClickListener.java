/*
 * Click handler that closes the full-width dialog given to its constructor, whichever view was
 * clicked.
 */
package app.subtitle;

import android.view.View;

import app.playerui.FullWidthDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final FullWidthDialog dialog;

    public DismissClickListener(FullWidthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
