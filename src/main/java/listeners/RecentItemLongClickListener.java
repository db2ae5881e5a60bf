/*
 * On a long press, switches the RecentListAdapter into edit mode and redraws every row so that
 * each one binds again in that mode.
 */
package listeners;

import android.view.View;

import com.obsavel.videoscreen.adapter.RecentListAdapter;

public final class RecentItemLongClickListener implements View.OnLongClickListener {
    public final RecentListAdapter adapter;

    public RecentItemLongClickListener(RecentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View it) {
        RecentListAdapter adapter = this.adapter;
        adapter.editMode = true;
        adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
