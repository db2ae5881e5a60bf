package widget;

import android.view.View;

/**
 * CustomView is a custom view class that extends the base Android View class.
 */
public class CustomView extends View {
}
