/*
 * Button that always draws its text with one shared Typeface loaded from the app assets. Each of
 * the three constructors ends in init, so the font is applied whether the view is created in code
 * or inflated from XML with or without a default style.
 */
package com.obsavel.videoscreen.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in the Roboto-Bold font (assets/fonts/Roboto-Bold.ttf).
 */
public class RobotoBoldButton extends AppCompatButton {
    public RobotoBoldButton(Context context) {
        super(context);
        init(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Static, so the font file is read once per process and every RobotoBoldButton reuses the same
     * Typeface object.
     */
    private static Typeface typeface;

    private void init(Context context) {
        // The font is loaded lazily on the first construction, when a Context that can reach the
        // asset manager first exists.
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        setTypeface(typeface);
    }
}
