package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.dialog.DialogManage;

import dlna.control.DeviceRegistry;
import dlna.control.MediaRendererController;

/**
 * A row of the device picker was chosen: that renderer becomes the selected device. The
 * controller drops the services it found on the previous one, and the picker closes.
 */
public final class DeviceItemListener implements BaseAdapter.OnItemClickListener {
    public final Context context;

    public DeviceItemListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(int position, View v) {
        DeviceRegistry registry = DeviceRegistry.getInstance();
        registry.device = registry.devices.get(position);
        MediaRendererController controller = MediaRendererController.getInstance();
        controller.avTransportService = null;
        controller.renderingControlService = null;
        Dialog dialog = DialogManage.dialogDevice;
        if (dialog != null) dialog.dismiss();
    }
}
