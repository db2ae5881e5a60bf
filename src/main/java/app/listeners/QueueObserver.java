/*
 * Copies each new queue list published to this observer into QueueActivity's queueItems and
 * refreshes the list adapter. The activity's list object is kept and its contents replaced, so
 * code already holding queueItems sees the new data.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.videoscreen.activity.QueueActivity;

import java.util.ArrayList;

public final class QueueObserver<T> implements Observer {
    public final QueueActivity activity;

    public QueueObserver(QueueActivity queueActivity) {
        this.activity = queueActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // The value is cast to ArrayList, so any other type throws ClassCastException.
        ArrayList arrayList = (ArrayList) obj;
        // Clearing before addAll replaces the contents rather than appending, so repeated updates
        // never duplicate rows.
        this.activity.queueItems.clear();
        this.activity.queueItems.addAll(arrayList);
        RecyclerView.Adapter adapter = this.activity.adapter;
        // With no adapter set, the list is still updated but nothing is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
