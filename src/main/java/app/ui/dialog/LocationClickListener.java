package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Location button of the Miracast picker: Wi-Fi Direct discovery needs location, so this opens its
 * settings.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final Context context;

    public LocationClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
