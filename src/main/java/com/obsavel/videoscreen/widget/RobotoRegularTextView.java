/*
 * Text view fixed to one shared Typeface from the app assets. All three constructors run init
 * after super, so views built in code and views inflated from XML, styled or not, end up in the
 * same font.
 */
package com.obsavel.videoscreen.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the Roboto-Regular font (assets/fonts/Roboto-Regular.ttf).
 */
public class RobotoRegularTextView extends AppCompatTextView {
    public RobotoRegularTextView(Context context) {
        super(context);
        init(context);
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Static per class, so every RobotoRegularTextView reuses one Typeface and the asset file is
     * opened only once per process.
     */
    private static Typeface typeface;

    private void init(Context context) {
        // Loaded on the first construction, because a Context is needed to reach the assets.
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        setTypeface(typeface);
    }
}
