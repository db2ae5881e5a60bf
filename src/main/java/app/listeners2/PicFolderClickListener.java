/*
 * Handles a tap on a picture folder row by storing the tapped index in PicFolderListFragment's
 * static selectedIndex and posting the folder's name on the default EventBus as a MessageEvent
 * with code 10001.
 */
package app.listeners2;

import android.os.Bundle;
import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.fragment.PicFolderListFragment;

import v6.MessageEvent;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class PicFolderClickListener implements BaseAdapter.OnItemClickListener {

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        PicFolderListFragment instance = PicFolderListFragment.instance;
        PicFolderListFragment.selectedIndex = position;
        Bundle bundle = new Bundle();
        // The position must be inside folderList, or get throws IndexOutOfBoundsException.
        bundle.putString("title", PicFolderListFragment.folderList.get(position).name);
        EventBus.getDefault().post(new MessageEvent(10001, bundle));
    }
}
