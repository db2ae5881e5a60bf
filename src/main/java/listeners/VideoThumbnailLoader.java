/*
 * Acts as a StringCallback. Once handed the final video URL, it starts a new thread that pulls one
 * frame from the video with MediaMetadataRetriever. It then posts to the row's ImageView so that
 * Glide displays that frame on the UI thread at the configured width and height.
 */
package listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.cast.StringCallback;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.MyViewHolder;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;

public final class VideoThumbnailLoader implements StringCallback {
    /**
     * Target size in pixels. It is used both for the scaled frame extraction and for Glide's
     * override.
     */
    public final int width;

    public final int height;

    public final MyViewHolder holder;

    public VideoThumbnailLoader(int width, int height, MyViewHolder holder) {
        this.width = width;
        this.height = height;
        this.holder = holder;
    }

    @Override
    public void onResult(String finalUrl) {
        Intrinsics.checkNotNullParameter(finalUrl, "finalUrl");
        // A new thread is started for each result, because setDataSource and frame decoding can
        // block on file or network I/O and must not run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final String videoPath = finalUrl;
                int width1 = width;
                int height1 = height;
                Intrinsics.checkNotNullParameter(videoPath, "videoPath");
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    // The header map is empty, so the URL is opened without any extra request
                    // headers.
                    mmr.setDataSource(videoPath, new HashMap());
                    // From API 27 the frame is scaled while decoding. Time 1 is in microseconds,
                    // and OPTION_CLOSEST_SYNC picks the sync frame nearest the start. Older
                    // versions get a full-size frame, and Glide's override resizes it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        bitmap = mmr.getScaledFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width1, height1);
                    } else {
                        bitmap = mmr.getFrameAtTime();
                    }
                } catch (Exception e) {
                    // On any failure the exception is only printed, and the bitmap stays null.
                    e.printStackTrace();
                } finally {
                    // Release runs whether extraction succeeded or failed, so the retriever's
                    // native resources are freed. An error while releasing is only logged.
                    try {
                        mmr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                View view = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");

                final Bitmap thumbnail = bitmap;
                // Load the frame on the UI thread
                ((ImageView) view.findViewById(R.id.ivBrowserVideo)).post(new Runnable() {
                    @Override
                    public final void run() {
                        View view = holder.itemView;
                        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
                        // If loading fails, which includes the null bitmap left by a failed
                        // extraction, error makes Glide show img_videos_default.
                        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(view.getContext()).load(thumbnail)
                        .override(width, height).error(R.drawable.img_videos_default);
                        View view2 = holder.itemView;
                        Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
                        request.into((ImageView) view2.findViewById(R.id.ivBrowserVideo));
                    }
                });
            }
        }).start();
    }
}
