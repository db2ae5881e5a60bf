package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then hands the click to the row's listener.
 */
public class IptvCastClick implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final Dialog dialog;

    public IptvCastClick(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onClick(v);
    }
}
