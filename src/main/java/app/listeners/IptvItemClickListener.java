/*
 * Handles a tap on an IPTV list entry by opening an operations dialog with close, cast and play
 * buttons. A single click handler, which captures the tapped position, serves both the cast and
 * play actions. The cast button goes through the shared CastManager with the IPTV source, and the
 * play button goes to the built-in video player.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;

import app.analytics.Analytics;
import app.cast.CastManager;
import app.cast.VideoSource;
import app.media.IptvItem;
import com.obsavel.videoscreen.pojo.MediaItem;
import com.obsavel.videoscreen.pojo.VideoItem2;
import app.ui.dialog.IptvCastClick;
import app.ui.dialog.IptvCloseClick;
import app.ui.dialog.IptvPlayClick;
import app.ui.dialog.SoftKeyboardDialog;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.videoscreen.activity.IpTvChildActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.widget.RobotoBoldTextView;
import player.model.MediaInfo2;

import java.util.ArrayList;

public final class IptvItemClickListener implements BaseAdapter.OnItemClickListener {
    public final IpTvChildActivity activity;

    public IptvItemClickListener(IpTvChildActivity ipTvChildActivity) {
        this.activity = ipTvChildActivity;
    }

    @Override
    public void onItemClick(final int i, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // This handler reads activity.items at the moment a button is clicked, not when the dialog
        // opens, so it sees whatever item is at position i at that time.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "v");
                switch (v.getId()) {
                    case R.id.tvIptvCast: {
                        Analytics.getInstance(activity).logEvent("IPTV_CLICK_CAST", "点击投屏");
                        Object obj = activity.items.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "dataList[position]");
                        IptvItem iptvItem = (IptvItem) obj;
                        // The cast item carries both the entry's path and its URL, with a generic
                        // video MIME type.
                        MediaItem videoItem = new VideoItem2();
                        videoItem.setPath(iptvItem.path);
                        videoItem.setUrl(iptvItem.url);
                        videoItem.setMimeType("video/*");
                        CastManager castManager = CastManager.INSTANCE;
                        CastManager.startCast(activity, videoItem, VideoSource.IPTV);
                    }
                    break;
                    case R.id.tvIptvPlay: {
                        Analytics.getInstance(activity).logEvent("VIDEO_MORE_CLICK_WATCH", "本地视频点击观看");
                        Object obj = activity.items.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "dataList[position]");
                        IptvItem iptvItem = (IptvItem) obj;
                        MediaInfo2 mediaInfo = new MediaInfo2();
                        // The player gets only the entry's URL as its path, wrapped in a
                        // one-element list.
                        mediaInfo.path = iptvItem.url;
                        mediaInfo.mimeType = "video/*";
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(mediaInfo);
                        // The last argument is passed to the player as the literal 1.
                        VideoPhotoActivity.launch(activity, arrayList, 1);
                    }
                    break;
                    default:
                        break;
                }
            }
        };
        IpTvChildActivity ipTvChildActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ipTvChildActivity, "context");
        // The dialog is created for every tap. The close, cast and play wrappers each receive this
        // dialog, and the cast and play wrappers also receive the shared click handler.
        SoftKeyboardDialog softKeyboardDialog = new SoftKeyboardDialog(ipTvChildActivity, R.layout.dialog_iptv_operate);
        ((Button) softKeyboardDialog.findViewById(R.id.btnClose)).setOnClickListener(new IptvCloseClick(softKeyboardDialog));
        ((RobotoBoldTextView) softKeyboardDialog.findViewById(R.id.tvIptvCast)).setOnClickListener(new IptvCastClick(clickListener, softKeyboardDialog));
        ((RobotoBoldTextView) softKeyboardDialog.findViewById(R.id.tvIptvPlay)).setOnClickListener(new IptvPlayClick(clickListener, softKeyboardDialog));
        softKeyboardDialog.show();
    }
}
