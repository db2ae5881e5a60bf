/*
 * Picture version of FolderListFragment. It overrides three hooks: the shared static folder list,
 * a new PicFolderClickListener for row clicks, and a folder load. The load feeds a PicFolderLoader
 * built on this fragment into an Observable and sends its results to a PicFolderLoadObserver that
 * is also given this fragment.
 */
package com.obsavel.videoscreen.fragment;

import com.obsavel.videoscreen.adapter.BaseAdapter;

import java.util.ArrayList;

import app.listeners2.PicFolderClickListener;
import app.listeners2.PicFolderLoadObserver;
import app.listeners2.PicFolderLoader;

import com.obsavel.videoscreen.pojo.FolderItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class PicFolderListFragment extends FolderListFragment {

	public static final PicFolderListFragment instance = null;

	/**
	 * Static, so PicListFragment reads the same list through selectedIndex.
	 */
	public static final ArrayList<FolderItem> folderList = new ArrayList<>();

	/**
	 * -1 means no folder is selected; PicListFragment loads nothing while it is negative.
	 */
	public static int selectedIndex = -1;

	@Override
	protected ArrayList<FolderItem> folders() {
		// Returns the static list itself, not a copy, so any change made through this reference
		// reaches every reader of folderList.
		return folderList;
	}

	@Override
	protected BaseAdapter.OnItemClickListener clickListener() {
		// Builds a new listener on each call, and the listener gets no reference to this fragment.
		return new PicFolderClickListener();
	}

	@Override
	protected void loadFolders() {
		PicFolderLoader loader = new PicFolderLoader<>(this);
		// subscribeOn runs the loader on the IO scheduler, and observeOn delivers each emission to
		// the observer on the main thread; in RxJava, placing observeOn first does not change
		// where the loader runs.
		Observable.create(loader).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new PicFolderLoadObserver(this));
	}
}
