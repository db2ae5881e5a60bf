/*
 * Shows a scrolling list of TV setup instructions for receiving a mirrored screen. onCreate builds
 * a fixed list of TvHelpItem entries from string and drawable resource ids and hands it to a
 * MiracastTvHelpListAdapter on a vertical RecyclerView. Views are reached through
 * findCachedViewById, which caches lookups in viewCache, and the toolbar's up arrow finishes the
 * activity.
 */
package com.obsavel.videoscreen.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.MiracastTvHelpListAdapter;

import help.TvHelpItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class MiracastTvHelpActivity extends BaseActivity {
  /**
   * Lazily created map from boxed view id to view, filled by findCachedViewById and kept for the
   * activity's lifetime.
   */
  public HashMap viewCache;

  /** Finds a view by id, caching the result for later lookups. */
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = (View) viewCache.get(id);
    // A missing entry or a stored null triggers a fresh findViewById, so ids absent from the
    // layout are looked up again on every call.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_miracast_tv_help);
    // The layout set just above must already contain this toolbar. Enabling the home button makes
    // taps report android.R.id.home to onOptionsItemSelected.
    setSupportActionBar((Toolbar) findCachedViewById(R.id.toolBarMiracastTvHelp));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
    }

    // Entries show top to bottom in the order they are added, because the layout manager below is
    // vertical and not reversed. Each entry takes a title string, a body string and a drawable.
    ArrayList<TvHelpItem> tvHelpList = new ArrayList();
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_3,
        R.string.string_tv_miracast_help_text_4, R.drawable.ic_tv_voc, 0, 8));
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_5,
        R.string.string_tv_miracast_help_text_6, R.drawable.ic_tv_mi, 0, 8));
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_7,
        R.string.string_tv_miracast_help_text_8, R.drawable.ic_tv_skyworth, 0, 8));
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_9,
        R.string.string_tv_miracast_help_text_10, R.drawable.ic_tv_leeco, 0, 8));
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_11,
        R.string.string_tv_miracast_help_text_12, R.drawable.ic_tv_hisense, 0, 8));
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_13,
        R.string.string_tv_miracast_help_text_14, R.drawable.ic_tv_panasonic, 0, 8));
    // The only entry built with the four-argument constructor; it passes a second drawable where
    // the other entries pass the trailing 0 and 8.
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_15,
        R.string.string_tv_miracast_help_text_16, R.drawable.ic_tv_huawei,
        R.drawable.ic_tv_honor));
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_17,
        R.string.string_tv_miracast_help_text_18, R.drawable.ic_tv_sony, 0, 8));
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_19,
        R.string.string_tv_miracast_help_text_20, R.drawable.ic_tv_changhong, 0, 8));
    tvHelpList.add(new TvHelpItem(R.string.string_tv_miracast_help_text_21,
        R.string.string_tv_miracast_help_text_22, R.drawable.ic_tv_tcl, 0, 8));

    // setHasFixedSize(true) below lets the RecyclerView skip re-measuring itself when adapter
    // contents change. This holds only while its size comes from the layout and not from its
    // items.
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    linearLayoutManager.setSmoothScrollbarEnabled(true);
    ((RecyclerView) findCachedViewById(R.id.rvMiracastTvHelp)).setLayoutManager(linearLayoutManager);
    ((RecyclerView) findCachedViewById(R.id.rvMiracastTvHelp)).setHasFixedSize(true);
    // The adapter receives the list exactly as built above; this activity never changes the list
    // afterwards, so it sends no change notifications.
    MiracastTvHelpListAdapter miracastTvHelpListAdapter =
        new MiracastTvHelpListAdapter(tvHelpList);
    ((RecyclerView) findCachedViewById(R.id.rvMiracastTvHelp)).setAdapter(miracastTvHelpListAdapter);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
