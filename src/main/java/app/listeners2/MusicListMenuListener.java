/*
 * Handles the popup menu for one music item by matching the chosen menu title against localized
 * strings. The add-to-queue entry inserts the track into the queue_info table unless its path is
 * already there. The cast entry starts casting it as local music. Every branch returns false, so
 * the click is reported as not consumed.
 */
package app.listeners2;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.fragment.MusicListFragment;

import app.cast.CastManager;
import app.cast.VideoSource;
import com.obsavel.videoscreen.pojo.MusicItem;

import kotlin.jvm.internal.Intrinsics;

public final class MusicListMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MusicListFragment fragment;
    public final MusicItem item;

    public MusicListMenuListener(MusicListFragment fragment, MusicItem video) {
        this.fragment = fragment;
        this.item = video;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullExpressionValue(item, "it");
        CharSequence title = item.getTitle();
        // Titles are compared with strings resolved through the fragment's resources, so the menu
        // must be built from these same string resources and the fragment must be attached.
        if (Intrinsics.areEqual(title, this.fragment.getResources().getString(R.string.str_add_queue))) {
            // The path lookup prevents duplicate queue rows. Each outcome (added, insert failed,
            // already queued) shows its own short toast.
            if (!db.DBManage.exists("select id from queue_info where path = ?", new String[]{this.item.path})) {
                // Music has no frame size, so width and height are stored as 0
                if (db.DBManage.execute("insert into queue_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)", new Object[]{this.item.album, this.item.path, this.item.name, this.item.ext, this.item.mimeType, this.item.duration, 0, 0})) {
                    Toast.makeText(this.fragment.getActivity(), R.string.str_add_queue_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.fragment.getActivity(), R.string.str_add_queue_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.fragment.getActivity(), R.string.str_queue_exist, Toast.LENGTH_SHORT).show();
            }
        } else if (Intrinsics.areEqual(title, this.fragment.getResources().getString(R.string.str_cast_screen))) {
            CastManager instance = CastManager.INSTANCE;
            Context context = this.fragment.getContext();
            // getContext is null when the fragment is detached, and checkNotNull then throws
            // before any cast starts.
            Intrinsics.checkNotNull(context);
            CastManager.startCast(context, this.item, VideoSource.LOCALMUSIC);
        } else {
            Intrinsics.areEqual(title, this.fragment.getResources().getString(R.string.str_play_on_phone));
        }
        return false;
    }
}
