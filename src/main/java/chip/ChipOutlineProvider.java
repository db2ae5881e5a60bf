/*
 * Gives a Chip's view the outline of its ChipDrawable, so the platform's shadow and clipping
 * follow the chip's shape.
 */
package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, @NonNull Outline outline) {
        ChipDrawable drawable = (ChipDrawable) this.chip.getChipDrawable();
        if(drawable != null) {
            drawable.getOutline(outline);
        } else {
            // Without a drawable the outline gets alpha 0, so it casts no visible shadow.
            outline.setAlpha(0.0F);
        }
    }
}
