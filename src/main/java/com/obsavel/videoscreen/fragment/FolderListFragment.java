/*
 * Shows one media kind's folders in a list while a loading dialog waits for them. onViewCreated
 * builds the adapter from the subclass's folders() and clickListener(), attaches it to the
 * RecyclerView, shows the dialog, and only then calls loadFolders(). findCachedView keeps
 * looked-up views by id for the current view. onDestroyView clears that cache and dismisses the
 * dialog.
 */
package com.obsavel.videoscreen.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.FolderListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import com.obsavel.videoscreen.pojo.FolderItem;

import util.DismissDialogTask;
import util.DismissExistingDialogTask;

/**
 * The folder list of one media kind: the video, picture and music folder fragments differ only in
 * their static folder state, their click listener and their loader.
 */
public abstract class FolderListFragment extends Fragment {

	/**
	 * Created anew in each onViewCreated over the subclass's folders() list, so it lasts only as
	 * long as the view.
	 */
	public FolderListAdapter adapter;

	/**
	 * Dismissed and set to null in onDestroyView, so a later view normally builds a fresh dialog.
	 */
	public Dialog loadingDialog;

	public HashMap viewCache;

	/**
	 * Looks the id up once and caches the view. Without a fragment view it returns null and caches
	 * nothing.
	 */
	public View findCachedView(int i) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View childView = (View) viewCache.get(i);
		if (childView == null) {
			View v = getView();
			if (v == null) {
				return null;
			}
			childView = v.findViewById(i);
			viewCache.put(i, childView);
		}
		return childView;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		return layoutInflater.inflate(R.layout.fragment_folder_list, viewGroup, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached views belong to the destroyed hierarchy. Clearing them keeps the next view
		// from getting stale ones.
		if (viewCache != null) {
			viewCache.clear();
		}
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		// The listener is set before the adapter is attached, so rows are bound with it from the
		// start.
		adapter = new FolderListAdapter(folders());
		adapter.listener = clickListener();
		RecyclerView folderListRv = (RecyclerView) findCachedView(R.id.rvFolderList);
		Intrinsics.checkNotNullExpressionValue(folderListRv, "rvFolderList");
		folderListRv.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
		RecyclerView folderListRv2 = (RecyclerView) findCachedView(R.id.rvFolderList);
		Intrinsics.checkNotNullExpressionValue(folderListRv2, "rvFolderList");
		folderListRv2.setAdapter(adapter);

		Context context = getContext();
		String loadingText = getResources().getString(R.string.str_loading);
		Intrinsics.checkNotNullExpressionValue(loadingText, "resources.getString(R.string.str_loading)");
		// There are three cases. With no context or a dying activity there is no dialog. With none
		// yet a new one is built. Otherwise the existing one is shown again.
		Dialog dialog = loadingDialog;
		if (context == null) {
			dialog = null;
		} else if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
			// no dialog for an activity that is going away
			dialog = null;
		} else if (dialog == null) {
			dialog = new Dialog(context, R.style.loading_dialog_style);
			dialog.setContentView(R.layout.dialog_loading);
			TextView loadingDes = (TextView) dialog.findViewById(R.id.tv_loading_des);
			Intrinsics.checkNotNullExpressionValue(loadingDes, "dialog.tv_loading_des");
			loadingDes.setText(loadingText);
			// Not cancelable, so only the loader or the 20000 ms task closes it.
			dialog.setCancelable(false);
			dialog.show();
			// dismiss the loading dialog after 20 seconds at the latest
			new Handler().postDelayed(new DismissDialogTask(dialog), 20000L);
		} else {
			dialog.show();
			new Handler().postDelayed(new DismissExistingDialogTask(dialog), 20000L);
		}
		loadingDialog = dialog;

		// Runs last, once the adapter is attached and the dialog is up, so its result has a list
		// to fill and a dialog to close.
		loadFolders();
	}

	/** The subclass's static folder list, which its list fragment reads. */
	protected abstract ArrayList<FolderItem> folders();

	/**
	 * Row click handler for this media kind, handed to the adapter.
	 */
	protected abstract BaseAdapter.OnItemClickListener clickListener();

	/** Loads the folders off the main thread; the observer fills the list and closes the dialog. */
	protected abstract void loadFolders();
}
