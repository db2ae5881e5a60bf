package app.listeners2;

import android.os.Bundle;
import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.fragment.VideoFolderListFragment;

import app.event.MessageEvent;

public final class VideoFolderClickListener implements BaseAdapter.OnItemClickListener {

    @Override
    public void onItemClick(int position, View view) {
        e2.d_2.e(view, "view");
        VideoFolderListFragment instance = VideoFolderListFragment.instance;
        VideoFolderListFragment.selectedPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("title", VideoFolderListFragment.folderList.get(position).name);
        ba.b_2.b().f(new MessageEvent(10001, bundle));
    }
}
