/*
 * Handles the popup menu for one local video, choosing the action by comparing the picked title
 * with localized strings. Add-to-queue stores the video in queue_info unless its path is empty or
 * already queued. Cast starts a local-video cast. Play-on-phone logs an analytics event, looks up
 * media info for the path and opens VideoPhotoActivity with a one-item list. Every branch returns
 * false, so the click is reported as not consumed.
 */
package app.listeners2;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.videoscreen.fragment.VideoListFragment;

import java.util.ArrayList;

import app.analytics.Analytics;
import app.cast.CastManager;
import app.cast.VideoSource;
import player.model.MediaInfo2;
import com.obsavel.videoscreen.pojo.VideoItem2;
import app.subtitle.MediaFileUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VideoListMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoListFragment fragment;
    public final VideoItem2 item;

    public VideoListMenuListener(VideoListFragment fragment, VideoItem2 video) {
        this.fragment = fragment;
        this.item = video;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullExpressionValue(item, "it");
        CharSequence title = item.getTitle();
        if (Intrinsics.areEqual(title, this.fragment.getResources().getString(R.string.str_add_queue))) {
            // An empty or null path skips the queue action with no toast at all. The path is both
            // the duplicate-check key and a stored column.
            if (!TextUtils.isEmpty(this.item.path)) {
                if (!db.DBManage.exists("select id from queue_info where path = ?", new String[]{this.item.path})) {
                    // Unlike the music listener, this stores the item's real width and height.
                    if (db.DBManage.execute("insert into queue_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)", new Object[]{this.item.album, this.item.path, this.item.name, this.item.ext, this.item.mimeType, this.item.duration, this.item.width, this.item.height})) {
                        Toast.makeText(this.fragment.getActivity(), R.string.str_add_queue_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.fragment.getActivity(), R.string.str_add_queue_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this.fragment.getActivity(), R.string.str_queue_exist, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (Intrinsics.areEqual(title, this.fragment.getResources().getString(R.string.str_cast_screen))) {
            CastManager instance = CastManager.INSTANCE;
            Context context = this.fragment.getContext();
            // getContext returns null once the fragment is detached, and this check then throws.
            Intrinsics.checkNotNull(context);
            CastManager.startCast(context, this.item, VideoSource.LOCALVIDEO);
        } else if (Intrinsics.areEqual(title, this.fragment.getResources().getString(R.string.str_play_on_phone))) {
            Analytics.getInstance(this.fragment.getActivity()).logEvent("VIDEO_MORE_CLICK_WATCH", "本地视频点击观看");
            // The queried info is put into a new one-element list, because launch takes a list of
            // media.
            MediaInfo2 queryMediaInfo = MediaFileUtils.queryMediaInfo(this.fragment.getContext(), this.item.path);
            ArrayList arrayList = new ArrayList();
            arrayList.add(queryMediaInfo);
            VideoPhotoActivity.launch(this.fragment.getActivity(), arrayList, 1);
        }
        return false;
    }
}
