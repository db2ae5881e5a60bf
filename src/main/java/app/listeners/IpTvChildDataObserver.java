/*
 * Copies each list published through LiveData into the child activity's items and, if an adapter
 * is set, asks it to redraw.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.videoscreen.activity.IpTvChildActivity;

import java.util.ArrayList;

public final class IpTvChildDataObserver<T> implements Observer<T> {

    public final IpTvChildActivity activity;

    public IpTvChildDataObserver(IpTvChildActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(T t) {
        ArrayList data = (ArrayList) t;
        // Clearing before addAll replaces the contents, so a repeated update does not leave the
        // old entries behind.
        activity.items.clear();
        activity.items.addAll(data);
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
