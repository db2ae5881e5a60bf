package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;

/**
 * Closes the found-videos dialog once a row has been cast.
 */
public final class VideoItemClickListener implements BaseAdapter.OnItemClickListener {
    public final Dialog dialog;

    public VideoItemClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, View v) {
        dialog.dismiss();
    }
}
