/*
 * Handles clicks in the recent-files list. It first turns the clicked RecentItem into a VideoItem2
 * or MusicItem, depending on whether its MIME type contains "video" or "audio". It copies path,
 * name, size, date, MIME type and duration, plus width and height for video. A row tap casts the
 * item for VIP users, choosing the source from the MIME type, and opens the purchase screen for
 * others. The option button opens a popup with one cast item, handled by
 * RecentMenuItemClickListener.
 */
package app.listeners;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import app.cast.CastManager;
import app.cast.CastPreferences;
import app.cast.VideoSource;
import com.obsavel.videoscreen.pojo.MediaItem;
import com.obsavel.videoscreen.pojo.MusicItem;
import com.obsavel.videoscreen.pojo.VideoItem2;
import app.model.RecentItem;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.RecentActivity;
import com.obsavel.videoscreen.activity.VipBuyActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RecentItemClickListener implements BaseAdapter.OnItemClickListener {

    public final RecentActivity activity;

    public RecentItemClickListener(RecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Object o = this.activity.recentList.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "dataList[position]");
        RecentItem recentItem = (RecentItem) o;
        // mediaItem stays null for any other MIME type, e.g. "image/png". The option button then
        // does nothing, while a VIP row tap still passes null to startCast with DEFAULT.
        MediaItem mediaItem = null;
        // The match is a case-sensitive substring test, so "video/mp4" matches but "Video/MP4"
        // does not; video is tested before audio.
        if (kotlin.text.StringsKt.contains(recentItem.mimeType, "video", false)) {
            VideoItem2 temp = new VideoItem2();
            temp.setPath(recentItem.path);
            temp.setName(recentItem.name);
            temp.setSize(recentItem.size);
            temp.setDate(recentItem.date);
            temp.setMimeType(recentItem.mimeType);
            temp.duration = recentItem.duration;
            temp.width = recentItem.width;
            temp.height = recentItem.height;
            mediaItem = temp;
        } else if (kotlin.text.StringsKt.contains(recentItem.mimeType, "audio", false)) {
            MusicItem temp = new MusicItem();
            temp.setPath(recentItem.path);
            temp.setName(recentItem.name);
            temp.setSize(recentItem.size);
            temp.setDate(recentItem.date);
            temp.setMimeType(recentItem.mimeType);
            temp.duration = recentItem.duration;
            mediaItem = temp;
        }
        int id = view.getId();
        if (id != R.id.btnRecentOpt) {
            if (id != R.id.cLRecentItem) {
                return;
            }
            // On a row tap, is_vip is checked here; the popup's handler checks it again when its
            // cast item is chosen.
            if (CastPreferences.getBooleanPref(this.activity, "is_vip")) {
                if (kotlin.text.StringsKt.contains(recentItem.mimeType, "video", false)) {
                    CastManager.startCast(this.activity, mediaItem, VideoSource.LOCALVIDEO);
                } else if (kotlin.text.StringsKt.contains(recentItem.mimeType, "audio", false)) {
                    CastManager.startCast(this.activity, mediaItem, VideoSource.LOCALMUSIC);
                } else {
                    CastManager.startCast(this.activity, mediaItem, VideoSource.DEFAULT);
                }
            } else {
                VipBuyActivity.start(this.activity);
            }
        } else {
            RecentActivity recentActivity = this.activity;
            if (mediaItem == null) {
                return;
            }
            Objects.requireNonNull(recentActivity);

            // The menu holds only the cast entry, and its title is what
            // RecentMenuItemClickListener compares against.
            PopupMenu popup = new PopupMenu(recentActivity, view, Gravity.BOTTOM | Gravity.END);
            Menu menu = popup.getMenu();
            menu.add(R.string.str_cast_screen);
            popup.setOnMenuItemClickListener(new RecentMenuItemClickListener(recentActivity, mediaItem));
            popup.show();
        }
    }
}
