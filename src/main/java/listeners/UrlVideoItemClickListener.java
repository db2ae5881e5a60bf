/*
 * Handles the cast button for a video found by the browser. It logs an analytics event, builds a
 * VideoItem2 from the video's title and URL, and starts casting through CastManager with the
 * adapter's callback. It then notifies the adapter's item-click listener, if one is set.
 */
package listeners;

import android.content.Context;
import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.MyViewHolder;
import com.obsavel.videoscreen.adapter.UrlVideoListAdapter;

import app.analytics.Analytics;
import app.cast.CastManager;
import kotlin.jvm.internal.Intrinsics;
import app.model.BrowserVideo;
import com.obsavel.videoscreen.pojo.MediaItem;
import com.obsavel.videoscreen.pojo.VideoItem2;

public final class UrlVideoItemClickListener implements View.OnClickListener {
    public final BrowserVideo videoItem;
    public final UrlVideoListAdapter adapter;
    public final MyViewHolder holder;
    public final int position;

    public UrlVideoItemClickListener(UrlVideoListAdapter adapter, MyViewHolder holder, BrowserVideo videoItem, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.videoItem = videoItem;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // Both the analytics instance and, later, the cast context come from the row's itemView.
        Analytics.getInstance(view.getContext()).logEvent("BROWSER_CLICK_CAST", "浏览器点击投屏按钮");
        MediaItem mediaItem = new VideoItem2();
        mediaItem.setTitle(videoItem.title);
        mediaItem.setUrl(videoItem.url);
        // The path is set to the same remote URL as url, so code reading either field gets that
        // address.
        mediaItem.setPath(videoItem.url);
        // A wildcard video type is set rather than one worked out from the URL.
        mediaItem.setMimeType("video/*");
        CastManager castManager = CastManager.INSTANCE;
        View view1 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view1, "holder.itemView");
        Context context = view1.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        // The cast request is issued before the item-click listener runs, so the listener sees a
        // click whose cast has already started.
        CastManager.startCast(context, mediaItem, adapter.callback);
        BaseAdapter.OnItemClickListener listener = adapter.listener;
        // The listener is optional. Casting happens whether or not it is set.
        if (listener != null) {
            int position = this.position;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.onItemClick(position, it);
        }
    }
}
