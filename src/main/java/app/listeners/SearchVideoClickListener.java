/*
 * Handles clicks on a video row in search results: a row tap casts the item as local video, the
 * option button opens the search screen's item menu, and other views are ignored.
 */
package app.listeners;

import android.view.View;

import app.cast.CastManager;
import app.cast.VideoSource;
import com.obsavel.videoscreen.pojo.MediaItem;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.SearchActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SearchVideoClickListener implements BaseAdapter.OnItemClickListener {

    public final SearchActivity activity;

    public SearchVideoClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Object o = this.activity.items.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "fileList[position]");
        // The cast to MediaItem throws ClassCastException if activity.items holds anything else at
        // position.
        MediaItem mediaItem = (MediaItem) o;
        int id = view.getId();
        if (id != R.id.btnVideoOpt) {
            if (id != R.id.cLVideoItem) {
                return;
            }
            // Casting starts without any is_vip check, unlike the recent-files listeners.
            CastManager.startCast(this.activity, mediaItem, VideoSource.LOCALVIDEO);
        } else {
            SearchActivity.showItemMenu(this.activity, view, mediaItem);
        }
    }
}
