/*
 * Receives the result of an RxJava video-folder load for VideoFolderListFragment. onNext replaces
 * the shared static folder list with the emitted list and refreshes the fragment's adapter, while
 * onComplete and onError both close the loading dialog. The dialog and adapter are read from the
 * fragment when each event arrives. If either is still null, that step is skipped.
 */
package app.listeners2;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import com.obsavel.videoscreen.fragment.VideoFolderListFragment;

import java.util.ArrayList;
import java.util.List;

public final class VideoFolderLoadObserver implements Observer {

    public final VideoFolderListFragment fragment;

    public VideoFolderLoadObserver(VideoFolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "e");
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNext(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "t");
        VideoFolderListFragment instance = VideoFolderListFragment.instance;
        ArrayList arrayList = VideoFolderListFragment.folderList;
        // Clearing before addAll makes each emission replace the list rather than append to it,
        // and the click listener indexes into this same list.
        arrayList.clear();
        arrayList.addAll(list);
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
