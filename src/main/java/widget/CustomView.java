package widget;

import android.content.Context;
import android.view.View;

/**
 * CustomView is a custom view class that extends the base Android View class.
 */
public class CustomView extends View {
    public CustomView(Context context) {
        super(context);
    }
}
