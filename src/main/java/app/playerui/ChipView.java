/*
 * A FrameLayout that inflates chip_layout into itself and offers setters for the chip's text and
 * its close action. The close icon and text views are looked up on first use and then cached in
 * public fields. Both setters therefore rely on the inflated layout containing closeIV and
 * chipText.
 */
package app.playerui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.casttotv.screenmirroring.castwebbrowser.R;

public class ChipView extends FrameLayout {

    public ImageView closeIcon;
    public TextView titleView;

    public ChipView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.chip_layout, this, true);
    }

    public void setOnCloseIconClickListener(View.OnClickListener listener) {
        if (closeIcon == null) {
            closeIcon = findViewById(R.id.closeIV);
        }
        // Each call installs a new wrapper, which replaces any earlier close listener.
        closeIcon.setOnClickListener(new CloseClickListener(this, listener));
    }


    public void setText(@StringRes int resId) {
        // Resolves the string resource and delegates to the String overload, so both overloads
        // share the lazy lookup.
        setText(getResources().getString(resId));
    }

    public void setText(String text) {
        if (titleView == null) {
            titleView = findViewById(R.id.chipText);
        }
        titleView.setText(text);
    }
}
