/*
 * Handles a manual picture choice in the Miracast picture screen. It logs the choice, moves the
 * activity's current position and the adapter's highlighted row to the tapped index, and reloads
 * the current picture.
 */
package app.listeners;

import android.view.View;

import app.analytics.Analytics;
import com.obsavel.videoscreen.activity.PicMiracastActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.PicCastAdapter;

public final class PicMiracastItemClickListener implements BaseAdapter.OnItemClickListener {
    public final PicMiracastActivity activity;

    public PicMiracastItemClickListener(PicMiracastActivity picMiracastActivity) {
        this.activity = picMiracastActivity;
    }

    @Override
    public void onItemClick(int i, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        Analytics.getInstance(this.activity).logEvent("PHOTO_CAST_CHOOSE", "图片页手动选择点击");
        // The position is set first, and loadCurrentPicture is called last, after both the
        // activity position and the adapter selection are updated.
        this.activity.position = i;
        PicCastAdapter picCastAdapter = this.activity.adapter;
        // With no adapter, the highlight is skipped but the picture is still loaded.
        if (picCastAdapter != null) {
            picCastAdapter.selectedPosition = i;
            picCastAdapter.notifyDataSetChanged();
        }
        this.activity.loadCurrentPicture();
    }
}
