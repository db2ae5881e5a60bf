package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * "Check Wi-Fi" of the Miracast picker: opens the Wi-Fi settings.
 */
public final class CheckClickListener implements View.OnClickListener {
    public final Context context;

    public CheckClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
