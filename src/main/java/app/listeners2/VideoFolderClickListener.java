/*
 * Handles a tap on a video folder row by storing the tapped index in VideoFolderListFragment's
 * static selectedPosition and posting the folder's name on the default EventBus as a MessageEvent
 * with code 10001.
 */
package app.listeners2;

import android.os.Bundle;
import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.fragment.VideoFolderListFragment;

import v6.MessageEvent;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFolderClickListener implements BaseAdapter.OnItemClickListener {

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        VideoFolderListFragment instance = VideoFolderListFragment.instance;
        VideoFolderListFragment.selectedPosition = position;
        Bundle bundle = new Bundle();
        // The position must be inside folderList, or get throws IndexOutOfBoundsException.
        bundle.putString("title", VideoFolderListFragment.folderList.get(position).name);
        EventBus.getDefault().post(new MessageEvent(10001, bundle));
    }
}
