/*
 * Supplies the video-specific parts of FolderListFragment: the shared static folder list, a folder
 * click listener and an RxJava load of the folders. The static folderList and selectedPosition are
 * the hand-off to VideoListFragment.
 */
package com.obsavel.videoscreen.fragment;

import com.obsavel.videoscreen.adapter.BaseAdapter;

import java.util.ArrayList;

import app.listeners2.VideoFolderClickListener;
import app.listeners2.VideoFolderLoadObserver;
import app.listeners2.VideoFolderLoader;

import com.obsavel.videoscreen.pojo.FolderItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class VideoFolderListFragment extends FolderListFragment {

	public static final VideoFolderListFragment instance = null;

	/**
	 * Static, so VideoListFragment reads the same list through selectedPosition.
	 */
	public static final ArrayList<FolderItem> folderList = new ArrayList<>();

	/**
	 * -1 means no folder is chosen yet.
	 */
	public static int selectedPosition = -1;

	@Override
	protected ArrayList<FolderItem> folders() {
		return folderList;
	}

	@Override
	protected BaseAdapter.OnItemClickListener clickListener() {
		return new VideoFolderClickListener();
	}

	@Override
	protected void loadFolders() {
		VideoFolderLoader loader = new VideoFolderLoader<>(this);
		// subscribeOn puts the loader's work on an io thread and observeOn delivers its results to
		// the observer on the main thread.
		Observable.create(loader).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new VideoFolderLoadObserver(this));
	}
}
