/*
 * Forwards a click on a recent-items row to the RecentListAdapter's item-click listener, passing
 * the position captured at construction and the clicked view.
 */
package listeners;

import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.RecentListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RecentItemClickListener implements View.OnClickListener {
    /**
     * Final and set once, so the listener always sees the position from bind time.
     */
    public final int position;
    public final RecentListAdapter adapter;

    public RecentItemClickListener(RecentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RecentListAdapter adapter = this.adapter;
        BaseAdapter.OnItemClickListener listener = adapter.listener;
        // If no listener has been set on the adapter, the click does nothing.
        if (listener != null) {
            int position = this.position;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.onItemClick(position, it);
        }
    }
}
