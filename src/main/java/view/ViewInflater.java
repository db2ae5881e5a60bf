/*
 * Inflates a layout with the parent's context and layout params but does not attach it, so the
 * caller adds the returned view itself.
 */
package view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public final class ViewInflater {
    public static final View inflate(ViewGroup viewGroup, @LayoutRes int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
        return inflate;
    }
}
