/*
 * Copies each LiveData list of channels into the father activity's items. On the first update it
 * creates the list adapter, attaches it to the RecyclerView and wires in
 * IpTvFatherItemClickListener. Later updates only notify the existing adapter.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.model.IpTvChannelData;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.IpTvFatherActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.IpTvFatherListAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class IpTvFatherListObserver<T> implements Observer<T> {

    public final IpTvFatherActivity activity;

    public IpTvFatherListObserver(IpTvFatherActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(T t) {
        ArrayList<IpTvChannelData> data = (ArrayList<IpTvChannelData>) t;
        activity.items.clear();
        activity.items.addAll(data);
        // The adapter wraps the activity's own items list, so later updates need only the clear
        // and addAll above plus a notify.
        if (activity.adapter == null) {
            activity.adapter = new IpTvFatherListAdapter(activity.items);
            RecyclerView rvIpTvFatherList = (RecyclerView) activity.getCachedView(R.id.rvIpTvFatherList);
            Intrinsics.checkNotNullExpressionValue(rvIpTvFatherList, "rvIpTvFatherList");
            rvIpTvFatherList.setAdapter(activity.adapter);
            BaseAdapter adapter = activity.adapter;
            // The click listener is set only here, once, when the adapter is first created.
            if (adapter != null) {
                adapter.listener = new IpTvFatherItemClickListener(activity);
            }
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
