/*
 * Handles the popup menu on a recent item by matching the chosen title against localized strings.
 * Only the cast entry acts: VIP users cast the item with a source chosen from its MIME type, and
 * others go to the purchase screen. Other titles, including delete, change nothing.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.cast.CastManager;
import app.cast.CastPreferences;
import app.cast.VideoSource;
import com.obsavel.videoscreen.pojo.MediaItem;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.RecentActivity;
import com.obsavel.videoscreen.activity.VipBuyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final RecentActivity activity;
    public final MediaItem item;

    public RecentMenuItemClickListener(RecentActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        CharSequence title = it.getTitle();
        if (!Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_del))) {
            if (Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_cast_screen))) {
                // is_vip is read when the item is chosen, so a purchase made while the menu is
                // open takes effect.
                if (CastPreferences.getBooleanPref(this.activity, "is_vip")) {
                    // As with the row tap, "video" is tested first, so a type containing both
                    // words is cast as local video; anything else uses DEFAULT.
                    if (kotlin.text.StringsKt.contains(this.item.mimeType, "video", false)) {
                        CastManager.startCast(this.activity, this.item, VideoSource.LOCALVIDEO);
                    } else if (kotlin.text.StringsKt.contains(this.item.mimeType, "audio", false)) {
                        CastManager.startCast(this.activity, this.item, VideoSource.LOCALMUSIC);
                    } else {
                        CastManager.startCast(this.activity, this.item, VideoSource.DEFAULT);
                    }
                } else {
                    VipBuyActivity.start(this.activity);
                }
            } else {
                Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_play_on_phone));
            }
        }
        // Returning false leaves the click unconsumed for PopupMenu.
        return false;
    }
}
