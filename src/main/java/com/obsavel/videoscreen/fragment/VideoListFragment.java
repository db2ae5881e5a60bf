/*
 * Lists the videos of the folder chosen in VideoFolderListFragment in a vertical list, reading its
 * static folderList and selectedPosition. reloadItems clears and refills the one items list,
 * adding a placeholder row for users without the "is_vip" preference, and notifies the adapter. It
 * runs when the view is created and on every hide or show.
 */
package com.obsavel.videoscreen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.VideoListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners2.VideoItemClickListener;

import com.obsavel.videoscreen.pojo.MediaItem;
import com.obsavel.videoscreen.pojo.VideoItem2;

import app.cast.CastPreferences;

public final class VideoListFragment extends Fragment {

	public VideoListAdapter videoAdapter;

	public final ArrayList<MediaItem> items = new ArrayList<>();

	public HashMap viewCache;

	/**
	 * Returns the child with this id, calling findViewById only on a cache miss; null before the
	 * view exists or after it is destroyed.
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

	public final void reloadItems() {
		items.clear();

		// A negative selectedPosition means no folder is chosen, so items stays empty.
		if (VideoFolderListFragment.selectedPosition >= 0) {
			// extra first row with view type 1 for non-VIP users
			if (!CastPreferences.getBooleanPref(getActivity(), "is_vip")) {
				// Example: a folder of 4 videos gives 5 rows for a non-VIP user, with the videos
				// at positions 1 to 4, so code mapping positions to videos must allow for the
				// offset.
				MediaItem item = new VideoItem2();
				item.type = 1;
				items.add(item);
			}
			// selectedPosition must lie within folderList, or get throws
			// IndexOutOfBoundsException.
			items.addAll(VideoFolderListFragment.folderList.get(VideoFolderListFragment.selectedPosition).items);
			if (videoAdapter != null) {
				videoAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		return layoutInflater.inflate(R.layout.fragment_video_list, viewGroup, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (viewCache != null) {
			// Drops views of the destroyed layout so the next layout's views are looked up again.
			viewCache.clear();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads on both hide and show, so a folder chosen or a VIP change made while hidden
		// shows up.
		reloadItems();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		// Built before the final reloadItems so that reload can notify it.
		videoAdapter = new VideoListAdapter(items);
		RecyclerView videoListRv = (RecyclerView) findCachedView(R.id.rvVideoList);
		Intrinsics.checkNotNullExpressionValue(videoListRv, "rvVideoList");
		// Orientation 1 is vertical and the list is not reversed.
		videoListRv.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
		RecyclerView videoListRv2 = (RecyclerView) findCachedView(R.id.rvVideoList);
		Intrinsics.checkNotNullExpressionValue(videoListRv2, "rvVideoList");
		videoListRv2.setAdapter(videoAdapter);
		if (videoAdapter != null) {
			// The listener is handed this fragment.
			videoAdapter.listener = new VideoItemClickListener(this);
		}
		reloadItems();
	}
}
