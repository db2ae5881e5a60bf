package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * The Play button's name for {@link IptvCastClick}: closes the dialog, then hands the click to the
 * row's listener.
 */
public final class IptvPlayClick extends IptvCastClick {
    public IptvPlayClick(View.OnClickListener listener, Dialog dialog) {
        super(listener, dialog);
    }
}
