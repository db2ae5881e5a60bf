/*
 * Runs a search screen whose list kind comes from the searchType extra. A value of 0 shows videos
 * in a vertical list, 1 shows pictures in a three-column grid, and 2 shows music in a vertical
 * list. Each adapter wraps the same items list. Editor actions on the search field go to a
 * SearchEditorActionListener built with this activity. showItemMenu builds the per-item popup, and
 * the close button finishes the activity.
 */
package com.obsavel.videoscreen.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.MusicListAdapter;
import com.obsavel.videoscreen.adapter.PicListAdapter;
import com.obsavel.videoscreen.adapter.VideoListAdapter;

import app.listeners.SearchVideoClickListener;
import app.listeners.SearchMusicClickListener;
import app.listeners.SearchEditorActionListener;
import app.listeners.SearchMenuItemListener;

import java.util.ArrayList;
import java.util.HashMap;

import com.obsavel.videoscreen.pojo.MediaItem;

public final class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter built in onCreate reads this list, and nothing in this class adds to it.
     */
    public final ArrayList<MediaItem> items = new ArrayList<>();
    public int searchType;
    public BaseAdapter adapter;
    public HashMap viewCache;

    /**
     * Static helper that takes the activity explicitly. The play-on-phone entry is added only for
     * video searches (searchType 0), so videos get three entries and pictures and music get two.
     * Clicks go to a SearchMenuItemListener holding the activity and the item.
     */
    public static final void showItemMenu(SearchActivity activity, View view, MediaItem mediaItem) {
        PopupMenu popupMenu = new PopupMenu(activity, view, 8388693);
        Menu menu = popupMenu.getMenu();
        menu.add(R.string.str_cast_screen);
        if (activity.searchType == 0) { menu.add(R.string.str_play_on_phone); }
        menu.add(R.string.str_add_queue);
        popupMenu.setOnMenuItemClickListener(new SearchMenuItemListener(activity, mediaItem));
        popupMenu.show();
    }

    /**
     * Same id-to-View cache as the other activities: the first lookup of an id calls findViewById,
     * and later ones read the map.
     */
    public View getView(int i) {
        if (viewCache == null) { viewCache = new HashMap(); }

        // Retrieves the already created View, if available.
        View view = (View) viewCache.get(i);

        // If the view hasn't been created yet (e.g. first time fetching), create the view.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }

        // Returns the created view.
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled. Other views that send clicks here do nothing.
        if (view.getId() == R.id.btnSearchClose) { finish(); }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        // A missing extra defaults to 0, the video list.
        this.searchType = getIntent().getIntExtra("searchType", 0);
        ((Button) getView(R.id.btnSearchClose)).setOnClickListener(this);
        int i = this.searchType;
        if (i == 0) {
            // The video and music adapters get click listeners here. The picture adapter gets
            // none.
            this.adapter = new VideoListAdapter(this.items);
            RecyclerView recyclerView = (RecyclerView) getView(R.id.rvSearchList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            BaseAdapter baseAdapter = this.adapter;
            if (baseAdapter != null) {
                ((VideoListAdapter) baseAdapter).listener
                        = new SearchVideoClickListener(this);
            }
        } else if (i == 1) {
            ((RecyclerView) getView(R.id.rvSearchList))
                    .setPaddingRelative(
                            getResources().getDimensionPixelSize(R.dimen.dp_6), 0,
                            getResources().getDimensionPixelSize(R.dimen.dp_6), 0);
            // Pictures get R.dimen.dp_6 padding at start and end, around the three-column grid.
            this.adapter = new PicListAdapter(this.items);
            RecyclerView recyclerView2 = (RecyclerView) getView(R.id.rvSearchList);
            recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        } else if (i == 2) {
            this.adapter = new MusicListAdapter(this.items);
            RecyclerView recyclerView3 = (RecyclerView) getView(R.id.rvSearchList);
            recyclerView3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            BaseAdapter baseAdapter2 = this.adapter;
            if (baseAdapter2 != null) {
                ((MusicListAdapter) baseAdapter2).listener
                        = new SearchMusicClickListener(this);
            }
        }

        RecyclerView recyclerView = (RecyclerView) getView(R.id.rvSearchList);
        // Set after the branch so every case shares one setAdapter call.
        recyclerView.setAdapter(this.adapter);
        ((EditText) getView(R.id.etSearchContent))
                .setOnEditorActionListener(new SearchEditorActionListener(this));
    }
}
