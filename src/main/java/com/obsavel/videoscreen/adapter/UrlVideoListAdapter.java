/*
 * Binds a list of BrowserVideo entries to item_browser_video rows showing format, title, an
 * optional quality label and a thumbnail. Thumbnails load off the main thread. m3u8 entries fetch
 * the playlist URL through OkHttp and pass the response to PlaylistParseCallback, which gets a
 * VideoThumbnailLoader sized for the row. Other formats run a VideoThumbnailTask on a new thread.
 * A row click goes to a UrlVideoItemClickListener given this adapter, the holder, the item and its
 * position.
 */
package com.obsavel.videoscreen.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listeners.VideoThumbnailLoader;
import listeners.VideoThumbnailTask;
import listeners.UrlVideoItemClickListener;

import app.player.listeners.ViewInflater;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;


import app.model.BrowserVideo;

import app.cast.PlaylistParseCallback;
import app.cast.VideoSource;

public final class UrlVideoListAdapter extends BaseAdapter {
    public final List<BrowserVideo> items;
    public final VideoSource callback;

    public UrlVideoListAdapter(final List<BrowserVideo> items,
                               final VideoSource callback) {
        super();
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myHolder, final int position) {
        Intrinsics.checkNotNullParameter(myHolder, "holder");
        final BrowserVideo item = items.get(position);
        ((TextView) myHolder.itemView.findViewById(R.id.tvBrowserVideoExt))
                .setText(item.format);
        ((TextView) myHolder.itemView.findViewById(R.id.tvBrowserVideoTitle))
                .setText(item.title);
        // Thumbnail target size in pixels, dp_84 by dp_64, passed to both loading paths.
        final int thumbWidth = myHolder.itemView.getResources()
                .getDimensionPixelOffset(R.dimen.dp_84);
        final int thumbHeight = myHolder.itemView.getResources()
                .getDimensionPixelOffset(R.dimen.dp_64);
        // A null-safe exact match: only lowercase "m3u8" takes the playlist path, while "M3U8" or
        // a null format goes to the thread path.
        if (Intrinsics.areEqual(item.format, "m3u8")) {
            final String url = item.url;
            final VideoThumbnailLoader loader =
                    new VideoThumbnailLoader(thumbWidth, thumbHeight, myHolder);
            // fetch the playlist asynchronously with a 10 second timeout
            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // This limits only connecting, and OkHttp's default read and write timeouts still
            // apply; a new client is built on every bind of an m3u8 row.
            clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
            final OkHttpClient client = clientBuilder.build();
            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.method("GET", null);
            final Call call = client.newCall(requestBuilder.build());
            final PlaylistParseCallback parseCallback = new PlaylistParseCallback(url, loader);
            // enqueue returns at once and runs the request on OkHttp's dispatcher threads, so
            // binding never blocks; the callback gets the response or failure later.
            call.enqueue(parseCallback);
        } else {
            // One new thread is started per bind, so binding the same row again starts another
            // task.
            new Thread(
                    new VideoThumbnailTask(item, thumbWidth, thumbHeight, myHolder))
                    .start();
        }

        // isEmpty treats null and "" alike and hides the label for both; visibility is set in both
        // branches because rows are recycled.
        if (TextUtils.isEmpty(item.quality)) {
            ((TextView) myHolder.itemView.findViewById(R.id.tvBrowserVideoResolution))
                    .setVisibility(View.GONE);
        } else {
            ((TextView) myHolder.itemView.findViewById(R.id.tvBrowserVideoResolution))
                    .setVisibility(View.VISIBLE);
            ((TextView) myHolder.itemView.findViewById(R.id.tvBrowserVideoResolution))
                    .setText(item.quality);
        }

        myHolder.itemView.setOnClickListener(
                new UrlVideoItemClickListener(this, myHolder, item, position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new MyViewHolder(
                ViewInflater.inflateView(viewGroup, R.layout.item_browser_video, viewGroup, false,
                        "LayoutInflater.from(pare"
                                + "\u2026owser_video,parent,false)"));
    }
}
