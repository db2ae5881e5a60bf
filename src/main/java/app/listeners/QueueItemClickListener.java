/*
 * Handles taps on the cast and delete buttons of a queue row. Casting turns the row's QueueItem
 * into a VideoItem2 or MusicItem, based on its MIME type, and passes it to the shared CastManager
 * with a local-video or local-music source. Deleting opens a confirm dialog whose yes handler
 * receives the row's item.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.cast.CastManager;
import app.cast.VideoSource;
import app.entity.QueueItem;
import com.obsavel.videoscreen.pojo.MediaItem;
import com.obsavel.videoscreen.pojo.MusicItem;
import com.obsavel.videoscreen.pojo.VideoItem2;
import app.ui.dialog.DialogNoClick;
import app.ui.dialog.DialogYesClick;
import app.ui.dialog.SoftKeyboardDialog;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.QueueActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

public final class QueueItemClickListener implements BaseAdapter.OnItemClickListener {
    public final QueueActivity activity;

    public QueueItemClickListener(QueueActivity queueActivity) {
        this.activity = queueActivity;
    }

    @Override
    public void onItemClick(int i, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The item is fetched before the view id is checked, so a position outside queueItems
        // throws for any tapped view.
        Object obj = this.activity.queueItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "dataList[position]");
        QueueItem queueItem = (QueueItem) obj;
        switch (view.getId()) {
            case R.id.btnItemQueueCast:
                MediaItem mediaItem = null;
                // The MIME checks are case-sensitive substring matches. "video/mp4" builds a
                // VideoItem2, "audio/mpeg" builds a MusicItem, and "image/png" builds nothing, so
                // no cast starts. A type containing both words takes the video branch.
                if (kotlin.text.StringsKt.contains(queueItem.mimeType, "video", false)) {
                    VideoItem2 videoItem = new VideoItem2();
                    mediaItem = videoItem;
                    mediaItem.setName(queueItem.name);
                    mediaItem.setUrl(queueItem.url);
                    mediaItem.setPath(queueItem.path);
                    mediaItem.setThumbnail(queueItem.thumbnail);
                    mediaItem.setMimeType(queueItem.mimeType);
                    // Only video items copy size and resolution. Both kinds copy name, URL, path,
                    // thumbnail, MIME type and duration.
                    videoItem.duration = queueItem.duration;
                    videoItem.size = queueItem.size;
                    videoItem.resolution = queueItem.resolution;
                } else if (kotlin.text.StringsKt.contains(queueItem.mimeType, "audio", false)) {
                    MusicItem musicItem = new MusicItem();
                    mediaItem = musicItem;
                    mediaItem.setName(queueItem.name);
                    mediaItem.setUrl(queueItem.url);
                    mediaItem.setPath(queueItem.path);
                    mediaItem.setThumbnail(queueItem.thumbnail);
                    mediaItem.setMimeType(queueItem.mimeType);
                    musicItem.duration = queueItem.duration;
                }
                if (mediaItem != null) {
                    // The MIME type is tested again to pick the source. Any non-null item that is
                    // not video was built by the audio branch, so it is sent as LOCALMUSIC.
                    if (kotlin.text.StringsKt.contains(queueItem.mimeType, "video", false)) {
                        CastManager castManager = CastManager.INSTANCE;
                        CastManager.startCast(this.activity, mediaItem, VideoSource.LOCALVIDEO);
                        return;
                    }
                    CastManager castManager = CastManager.INSTANCE;
                    CastManager.startCast(this.activity, mediaItem, VideoSource.LOCALMUSIC);
                    return;
                }
                return;
            case R.id.btnItemQueueDel:
                QueueActivity queueActivity = this.activity;
                Intrinsics.checkNotNullParameter(queueActivity, "context");
                SoftKeyboardDialog softKeyboardDialog = new SoftKeyboardDialog(queueActivity, R.layout.dialog_choose);
                ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvTitle)).setText(R.string.str_del_choose);
                ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvNo)).setOnClickListener(new DialogNoClick(softKeyboardDialog));
                ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvYes)).setOnClickListener(new DialogYesClick(queueItem, softKeyboardDialog));
                softKeyboardDialog.show();
                return;
            default:
                return;
        }
    }
}
