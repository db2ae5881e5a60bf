/*
 * Wraps a context in the overlay named by materialThemeOverlay, then re-applies any android:theme
 * or AppCompat theme from the attributes on top, so those keep priority over the overlay. With no
 * overlay, or when the context already wraps it, the context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * 主题叠加助手
 * 
 */
public class ThemeOverlayHelper {
  /**
   * 主题属性
   */
  public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
  public static final int[] themeOverlayAttrs = new int[]{ com.google.android.material.R.attr.materialThemeOverlay };

  /**
   * 使用主题叠加包装
   * 
   * @param context 上下文
   * @param attrs 属性
   * @param defStyleAttr 默认样式属性
   * @param defStyleRes 默认样式资源
   * @return {@link Context}
   */
  @NonNull
  public static Context wrapWithThemeOverlay(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    int themeOverlay;
    TypedArray a = context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
    themeOverlay = a.getResourceId(0, 0);
    a.recycle();
    // Checking the current wrapper's theme id keeps the same overlay from being stacked twice when
    // this runs again on an already wrapped context.
    boolean wrapped = (context instanceof ContextThemeWrapper) && (((ContextThemeWrapper) context).getThemeResId() == themeOverlay);
    if (themeOverlay != 0 && !wrapped) {
      ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlay);
      TypedArray a2 = context.obtainStyledAttributes(attrs, themeAttrs);
      int appTheme = a2.getResourceId(0, 0);
      int appCompatTheme = a2.getResourceId(1, 0);
      a2.recycle();
      // android:theme takes precedence over the AppCompat theme attribute; if both are 0, nothing
      // is re-applied.
      int theme = appTheme != 0 ? appTheme : appCompatTheme;
      if (theme != 0) {
        // Passing true lets these values override the overlay's values.
        wrapper.getTheme().applyStyle(theme, true);
      }
      return wrapper;
    }
    return context;
  }
}
