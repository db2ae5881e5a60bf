/*
 * Handles clicks on a music row in search results: a row tap casts the item as local music, the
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

public final class SearchMusicClickListener implements BaseAdapter.OnItemClickListener {

    public final SearchActivity activity;

    public SearchMusicClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // position indexes activity.items, the same list the video listener reads, so it must hold
        // a MediaItem at that index.
        Object o = this.activity.items.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "fileList[position]");
        MediaItem mediaItem = (MediaItem) o;
        int id = view.getId();
        if (id != R.id.btnMusicOpt) {
            if (id != R.id.cLMusicItem) {
                return;
            }
            // Casting starts without any is_vip check, unlike the recent-files listeners.
            CastManager.startCast(this.activity, mediaItem, VideoSource.LOCALMUSIC);
        } else {
            SearchActivity.showItemMenu(this.activity, view, mediaItem);
        }
    }
}
