/*
 * A click starts a new search for DLNA devices on the control point and then redraws the device
 * list.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.obsavel.videoscreen.adapter.DeviceListAdapter;

import dlna.control.DlnaManager;

/**
 * Searches the network for renderers again; answers arrive through DeviceDiscoveryListener.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final Context context;
    public final DeviceListAdapter adapter;

    public RefreshClickListener(Context context, DeviceListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The search runs only when clingService is set; otherwise the click only refreshes the
        // list.
        if (DlnaManager.getInstance().clingService != null) DlnaManager.getInstance().getControlPoint().search();
        // This redraws the list with what the adapter holds now, because the search's answers come
        // in later.
        adapter.notifyDataSetChanged();
    }
}
