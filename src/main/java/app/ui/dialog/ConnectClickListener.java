package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system Wi-Fi settings, where the phone joins the TV's network.
 */
public final class ConnectClickListener implements View.OnClickListener {
    public final Context context;

    public ConnectClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
