/*
 * Supplies the music-specific parts of the folder list: the shared static folder list, a new
 * MusicFolderClickListener and a loader run through RxJava.
 */
package com.obsavel.videoscreen.fragment;

import com.obsavel.videoscreen.adapter.BaseAdapter;

import java.util.ArrayList;

import app.listeners2.MusicFolderClickListener;
import app.listeners2.MusicFolderLoadObserver;
import app.listeners2.MusicFolderLoader;

import com.obsavel.videoscreen.pojo.FolderItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MusicFolderListFragment extends FolderListFragment {

	public static final MusicFolderListFragment instance = null;

	/**
	 * Static, so MusicListFragment reads the same list through selectedPosition.
	 */
	public static final ArrayList<FolderItem> folderList = new ArrayList<>();

	/**
	 * -1 means no folder is selected; MusicListFragment loads nothing while it is negative.
	 */
	public static int selectedPosition = -1;

	@Override
	protected ArrayList<FolderItem> folders() {
		// Returns the same static list every time, so the list outlives any single fragment
		// instance.
		return folderList;
	}

	@Override
	protected BaseAdapter.OnItemClickListener clickListener() {
		return new MusicFolderClickListener();
	}

	@Override
	protected void loadFolders() {
		MusicFolderLoader loader = new MusicFolderLoader<>(this);
		// subscribeOn puts the loader's work on the io scheduler, and observeOn delivers its
		// results to the observer on the main thread, where views may be touched.
		Observable.create(loader).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MusicFolderLoadObserver(this));
	}
}
