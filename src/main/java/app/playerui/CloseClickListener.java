/*
 * Wraps a chip's close action. On click it removes the chip from its parent ViewGroup, then
 * forwards the click to the caller's listener, passing the chip rather than the close icon as the
 * source view.
 */
package app.playerui;

import android.view.View;
import android.view.ViewGroup;

public final class CloseClickListener implements View.OnClickListener {
    public final ChipView chip;
    public final View.OnClickListener listener;

    public CloseClickListener(ChipView chip, View.OnClickListener listener) {
        this.chip = chip;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        ChipView chip = this.chip;
        View.OnClickListener listener = this.listener;
        // Detach the chip from its parent before notifying the listener
        if (this.chip.getParent() != null) {
            ((ViewGroup) this.chip.getParent()).removeView(chip);
        }
        // A null listener still lets the chip remove itself.
        if (listener != null) {
            listener.onClick(chip);
        }
    }
}
