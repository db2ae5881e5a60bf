/*
 * A Runnable that extracts a thumbnail from a BrowserVideo's own url and shows it in the row. It
 * must be run off the UI thread, because it opens the video with MediaMetadataRetriever and
 * decodes one frame. It then posts a Glide load of that frame into the row's ImageView, sized to
 * the given width and height.
 */
package listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.MyViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.model.BrowserVideo;

import java.util.HashMap;

public final class VideoThumbnailTask implements Runnable {
    public final BrowserVideo videoItem;

    /**
     * Target size in pixels, used for the scaled frame and again for Glide's override.
     */
    public final int width;

    public final int height;

    public final MyViewHolder holder;

    public VideoThumbnailTask(BrowserVideo videoItem, int width, int height, MyViewHolder holder) {
        this.videoItem = videoItem;
        this.width = width;
        this.height = height;
        this.holder = holder;
    }

    @Override
    public final void run() {
        String videoPath = videoItem.url;
        final int width1 = this.width;
        int height1 = height;
        // A video with a null url fails here, before any retriever is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        Bitmap bitmap = null;
        try {
            // Opens the URL with an empty header map, so no extra request headers are sent.
            mmr.setDataSource(videoPath, new HashMap());
            // From API 27 the frame near the start (1 microsecond, nearest sync frame) is decoded
            // already scaled. Earlier versions get a full-size frame that Glide's override
            // resizes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                bitmap = mmr.getScaledFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width1, height1);
            } else {
                bitmap = mmr.getFrameAtTime();
            }
        } catch (Exception e) {
            // A failed open or decode is only printed. The bitmap stays null and the code still
            // goes on to the UI post.
            e.printStackTrace();
        } finally {
            // Release happens on both paths so the native retriever is freed. An exception from
            // release is swallowed after logging.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        View view = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");

        final Bitmap thumbnail = bitmap;
        // Load the frame on the UI thread
        ((ImageView) view.findViewById(R.id.ivBrowserVideo)).post(new Runnable() {
            @Override
            public final void run() {
                View view = holder.itemView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
                // Glide's error drawable img_videos_default appears when the load fails, which
                // covers the null bitmap from a failed extraction.
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(view.getContext()).load(thumbnail)
                        .override(width, height).error(R.drawable.img_videos_default);
                View view2 = holder.itemView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
                request.into((ImageView) view2.findViewById(R.id.ivBrowserVideo));
            }
        });
    }
}
