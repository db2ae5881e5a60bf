package app.listeners2;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.videoscreen.fragment.VideoFolderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the shared static video folder list from a received List and dismisses the fragment's
 * loading dialog.
 */
public final class VideoFolderLoadObserver implements c7.f_2 {

    public final VideoFolderListFragment fragment;

    public VideoFolderLoadObserver(VideoFolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void c(e7.b_2 disposable) {
        e2.d_2.e(disposable, "d");
    }

    @Override
    public void d(Throwable throwable) {
        e2.d_2.e(throwable, "e");
    }

    /**
     * Clearing first means each delivery replaces the folders instead of appending to them. A null
     * adapter skips the refresh.
     */
    @Override
    public void e(Object obj) {
        List list = (List) obj;
        e2.d_2.e(list, "t");
        VideoFolderListFragment instance = VideoFolderListFragment.instance;
        ArrayList arrayList = VideoFolderListFragment.folderList;
        arrayList.clear();
        arrayList.addAll(list);
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
