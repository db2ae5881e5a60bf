/*
 * Shows the cast queue in a RecyclerView and keeps it refreshed. onCreate sets up a
 * QueueListAdapter over queueItems with a click listener, subscribes a QueueObserver to the
 * QueueModel's live queue, and asks the model to load data. The activity stays registered with the
 * default EventBus from onCreate to onDestroy, and a MessageEvent with code 10011 triggers another
 * loadData. The toolbar's up arrow closes the screen.
 */
package com.obsavel.videoscreen.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.QueueItemClickListener;
import app.listeners.QueueObserver;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.QueueListAdapter;
import com.obsavel.videoscreen.viewmodel.QueueModel;

import v6.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.entity.QueueItem;

public final class QueueActivity extends BaseActivity {

  /**
   * Final list instance handed to QueueListAdapter in onCreate.
   */
  public final ArrayList<QueueItem> queueItems = new ArrayList();
  public QueueModel viewModel;
  public QueueListAdapter adapter;
  public HashMap viewCache;

  /** Finds a view by id, caching the result for later lookups. */
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_queue);
    // Registration here pairs with unregister in onDestroy. EventBus keeps a reference to the
    // subscriber while it is registered, and registering the same object twice throws.
    EventBus.getDefault().register(this);

    setSupportActionBar((Toolbar) findCachedViewById(R.id.toolBarQueue));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
    }
    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.str_cast_queue);
    }

    ((RecyclerView) findCachedViewById(R.id.rvQueueList))
        .setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new QueueListAdapter(queueItems);
    ((RecyclerView) findCachedViewById(R.id.rvQueueList)).setAdapter(adapter);
    if (adapter != null) {
      // The listener is built around this activity and is set once the adapter is attached to the
      // list.
      adapter.listener = new QueueItemClickListener(this);
    }
    // A provider scoped to this activity returns the same QueueModel instance across configuration
    // changes.
    viewModel = new ViewModelProvider(this).get(QueueModel.class);
    if (viewModel != null) {
      LiveData liveData = viewModel.getLiveQueue();
      if (liveData != null) {
        // With this activity as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        liveData.observe(this, new QueueObserver<>(this));
      }
    }
    if (viewModel != null) {
      // Initial load, made after the observer is attached.
      viewModel.loadData(this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * EventBus delivers each posted MessageEvent on the main thread while the activity is
   * registered. Only code 10011 reloads the queue; other codes are ignored. The method must stay
   * public for EventBus to find it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onEvent(MessageEvent messageEvent) {
    if (messageEvent.code == 10011) {
      if (viewModel != null) {
        viewModel.loadData(this);
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow finishes the activity; super still handles every item.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
