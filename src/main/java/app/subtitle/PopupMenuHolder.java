package app.subtitle;

import android.widget.PopupWindow;

/**
 * The player's one "more" popup and the actions it offers.
 */
public final class PopupMenuHolder {
    public static PopupWindow popupWindow;

    public interface PopupActionListener {
        void onShare();

        void onLoadSubtitle(boolean show);
    }
}
