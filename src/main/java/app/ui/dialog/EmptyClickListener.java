package app.ui.dialog;

import android.view.View;

/**
 * Takes taps on the picker's background so they don't reach the views behind it.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public void onClick(View v) {
    }
}
