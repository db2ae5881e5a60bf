package app.listeners;

import android.view.View;

import app.analytics.Analytics;
import com.obsavel.videoscreen.activity.PicCastActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.PicCastAdapter;

/**
 * PhotoItemClickListener handles the user's click events on individual photo items in the adapter.
 * When a photo item is clicked, this listener logs the event, updates the selected position in
 * the activity, and loads the new image.
 */
public final class PhotoItemClickListener implements BaseAdapter.OnItemClickListener {

    // Reference to the hosting PicCastActivity
    public final PicCastActivity activity;

    /**
     * Constructor to initialize the listener with the parent PicCastActivity.
     *
     * @param activity The PicCastActivity instance.
     */
    public PhotoItemClickListener(PicCastActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a photo item is clicked.
     * Logs the click event, updates the adapter's selected position, and triggers the loading
     * of the new photo.
     *
     * @param position The position of the clicked item.
     * @param view     The view that was clicked.
     */
    @Override
    public void onItemClick(int position, View view) {
        // Log the event when the photo item is clicked
        Analytics.getInstance(activity).logEvent("PHOTO_CAST_CHOOSE", "图片页手动选择点击");

        // Update the current position in the activity and adapter
        activity.position = position;

        PicCastAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }

        // Load the new photo based on the selected position
        activity.loadCurrentPicture();
    }
}
