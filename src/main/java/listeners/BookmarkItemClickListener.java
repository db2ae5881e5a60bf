/*
 * Forwards a click on one bookmark row to the item-click listener of the BookmarkListAdapter,
 * passing the row position saved when this object was built together with the clicked view.
 */
package listeners;

import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.BookmarkListAdapter;

import kotlin.jvm.internal.Intrinsics;
public final class BookmarkItemClickListener implements View.OnClickListener {
    /**
     * Set once at construction, so the listener always receives the position from bind time, even
     * if rows later move.
     */
    public final int position;
    public final BookmarkListAdapter adapter;

    public BookmarkItemClickListener(BookmarkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        BookmarkListAdapter adapter = this.adapter;
        BaseAdapter.OnItemClickListener listener = adapter.listener;
        // If no listener is set on the adapter, the click is ignored.
        if (listener != null) {
            int position = this.position;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.onItemClick(position, it);
        }
    }
}
