/*
 * Text view that always draws in one shared Typeface from the app assets. Each of its three
 * constructors calls init after super, so code-built views and XML-inflated views get the same
 * font.
 */
package com.obsavel.videoscreen.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the Roboto-Bold font (assets/fonts/Roboto-Bold.ttf).
 */
public class RobotoBoldTextView extends AppCompatTextView {
    public RobotoBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Static and private to this class, so all RobotoBoldTextViews share one loaded font;
     * RobotoBoldButton keeps its own copy of the same file.
     */
    private static Typeface typeface;

    private void init(Context context) {
        // Only the first construction reads the asset; later ones reuse the cached Typeface.
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        setTypeface(typeface);
    }
}
