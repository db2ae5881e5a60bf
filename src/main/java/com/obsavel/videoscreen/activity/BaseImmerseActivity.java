/*
 * Lays each subclass's window out behind a transparent status bar so content is drawn from the top
 * edge of the screen, applied once in onCreate after the superclass has set up the window.
 */
package com.obsavel.videoscreen.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.casttotv.screenmirroring.castwebbrowser.R;

public abstract class BaseImmerseActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 the light status bar flag is added to request dark status bar icons; older
        // releases lack that flag and get only the layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTransparent));
    }

}
