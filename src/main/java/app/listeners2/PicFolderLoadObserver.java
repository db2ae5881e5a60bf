/*
 * Receives the result of an RxJava picture-folder load for PicFolderListFragment. onNext swaps the
 * emitted list into the shared static folder list and refreshes the fragment's adapter. onComplete
 * and onError close the loading dialog. A null dialog or adapter is simply skipped, so events
 * arriving before the fragment sets them have no visible effect.
 */
package app.listeners2;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import com.obsavel.videoscreen.fragment.PicFolderListFragment;

import java.util.ArrayList;
import java.util.List;

public final class PicFolderLoadObserver implements Observer {

    public final PicFolderListFragment fragment;

    public PicFolderLoadObserver(PicFolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        Dialog dialog = fragment.loadingDialog;
        // Unlike onError, completion dismisses the dialog only while it is showing. The field is
        // read a second time before dismiss is called.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog1 = fragment.loadingDialog;
            if (dialog1 != null) {
                dialog1.dismiss();
            }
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
        PicFolderListFragment instance = PicFolderListFragment.instance;
        ArrayList arrayList = PicFolderListFragment.folderList;
        // Clearing first means each emission replaces the list that the click listener indexes
        // into.
        arrayList.clear();
        arrayList.addAll(list);
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
