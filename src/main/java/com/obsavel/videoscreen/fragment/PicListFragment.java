/*
 * Shows the pictures of the folder chosen in PicFolderListFragment in a three-column grid, reading
 * that fragment's static folderList and selectedIndex. The items list is refilled in place by
 * reloadItems, which runs when the view is created and on every hide or show. Child views are
 * found through a small id-to-view cache that is emptied when the view is destroyed.
 */
package com.obsavel.videoscreen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.PicListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners2.PicItemClickListener;

import com.obsavel.videoscreen.pojo.MediaItem;

public final class PicListFragment extends Fragment {

	public PicListAdapter picListAdapter;

	/**
	 * Final, so reloadItems clears and refills this one list rather than replacing it; the adapter
	 * is constructed over it in onViewCreated.
	 */
	public final ArrayList<MediaItem> items = new ArrayList<>();

	public HashMap viewCache;

	/**
	 * Returns the child with this id, looking it up only on a cache miss; gives null before the
	 * view exists or after it is destroyed, and a null lookup result is retried on the next call.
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

	/**
	 * Reloads from the shared folder state; a negative selectedIndex means no folder is
	 * chosen.
	 */
	public final void reloadItems() {
		items.clear();

		if (PicFolderListFragment.selectedIndex >= 0) {
			// selectedIndex must lie within folderList, or get throws IndexOutOfBoundsException.
			items.addAll(PicFolderListFragment.folderList.get(PicFolderListFragment.selectedIndex).items);
			if (picListAdapter != null) {
				picListAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		return layoutInflater.inflate(R.layout.fragment_pic_list, viewGroup, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (viewCache != null) {
			// Emptying the cache drops views of the destroyed layout, so the next layout's views
			// are looked up fresh.
			viewCache.clear();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs on both hide and show, so the grid catches up with a folder picked while this
		// fragment was hidden.
		reloadItems();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		// Created before reloadItems at the end, so the first reload can notify it.
		picListAdapter = new PicListAdapter(items);
		RecyclerView picListRv = (RecyclerView) findCachedView(R.id.rvPicList);
		Intrinsics.checkNotNullExpressionValue(picListRv, "rvPicList");
		picListRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
		RecyclerView picListRv2 = (RecyclerView) findCachedView(R.id.rvPicList);
		Intrinsics.checkNotNullExpressionValue(picListRv2, "rvPicList");
		picListRv2.setAdapter(picListAdapter);
		if (picListAdapter != null) {
			picListAdapter.listener = new PicItemClickListener(this);
		}
		reloadItems();
	}
}
