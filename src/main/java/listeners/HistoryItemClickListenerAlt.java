/*
 * Hands a click on a history row to the item-click listener of the HistoryListAdapter, together
 * with the saved position and the view that received the click.
 */
package listeners;

import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.HistoryListAdapter;

import kotlin.jvm.internal.Intrinsics;
public final class HistoryItemClickListenerAlt implements View.OnClickListener {
    /**
     * Fixed at construction. The listener gets this value rather than the row's current position.
     */
    public final int position;
    public final HistoryListAdapter adapter;

    public HistoryItemClickListenerAlt(HistoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        HistoryListAdapter adapter = this.adapter;
        BaseAdapter.OnItemClickListener listener = adapter.listener;
        // Without a listener on the adapter, the click is ignored.
        if (listener != null) {
            int position = this.position;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.onItemClick(position, it);
        }
    }
}
