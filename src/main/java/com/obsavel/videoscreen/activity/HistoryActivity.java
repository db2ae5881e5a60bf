/*
 * Lists the newest entries of history_info. onCreate sets up the toolbar, a vertical RecyclerView
 * and a click listener, then loadHistory runs HistoryQuery on an IO thread and rebuilds the items
 * list on the main thread. The toolbar's delete action opens a yes/no dialog. While registered on
 * the default EventBus, a message with code 10005 deletes the rows matching selectedItem's url,
 * and code 10006 empties the whole table; both log an analytics event and then reload.
 */
package com.obsavel.videoscreen.activity;

import app.analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import db.DBManage;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.HistoryListAdapter;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import app.entity.HistoryItem;

import app.ui.dialog.HistoryNoClick;
import app.ui.dialog.HistoryYesClick;
import app.ui.dialog.SoftKeyboardDialog;


import v6.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import app.listeners.HistoryItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import app.cast.CastPreferences;

public final class HistoryActivity
extends BaseActivity {
    /**
     * Rows shown by the adapter; the same list object is handed to HistoryListAdapter and is
     * cleared and refilled by loadHistory, never reassigned.
     */
    public final ArrayList<HistoryItem> items = new ArrayList<>();
    public HistoryListAdapter historyAdapter;
    /**
     * View id to view lookups, created on first use by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Entry that a 10005 event deletes; while it is null such events do nothing.
     */
    public HistoryItem selectedItem;

    /**
     * Calls findViewById only on the first request for an id and returns the stored view
     * afterwards; a null result is stored but is searched for again on the next call.
     */
    public View findCachedView(int n) {
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            this.viewCache = hashMap = new HashMap();
        }
        View view = (View)hashMap.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache.put(n, view);
        }
        return view;
    }

    /**
     * Inflates the toolbar menu, which includes the action_del item handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_history_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up navigation finishes the screen, action_del opens the choice dialog, and any other
        // item only reaches the superclass.
        int n = menuItem.getItemId();
        if (n != android.R.id.home) {
            if (n == R.id.action_del) {
                // Showing a dialog on an activity that is finishing or already destroyed can fail
                // because its window token is gone, so the dialog is skipped in that state.
                if (!this.isDestroyed() && !this.isFinishing()) {
                    // The dialog built from dialog_choose gets the str_del_choose title, and its
                    // No and Yes views get listeners that are given this dialog.
                    SoftKeyboardDialog chooseDialog = new SoftKeyboardDialog(this, R.layout.dialog_choose);
                    ((RobotoRegularTextView)chooseDialog.findViewById(R.id.tvTitle)).setText(R.string.str_del_choose);
                    ((RobotoRegularTextView)chooseDialog.findViewById(R.id.tvNo)).setOnClickListener(new HistoryNoClick(chooseDialog));
                    ((RobotoRegularTextView)chooseDialog.findViewById(R.id.tvYes)).setOnClickListener(new HistoryYesClick(chooseDialog, true));
                    chooseDialog.show();
                }
            }
        } else {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_history);
        // Registration lets onEvent receive messages; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // activity_history reuses the ids toolBarBookmark and rvBookmarkList, and those names are
        // what the lookups here must use.
        this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolBarBookmark));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setTitle(R.string.str_history);
        }
        this.historyAdapter = new HistoryListAdapter(this.items);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rvBookmarkList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView = (RecyclerView)this.findCachedView(R.id.rvBookmarkList);
        recyclerView.setAdapter(this.historyAdapter);
        BaseAdapter adapter = this.historyAdapter;
        if (adapter != null) {
            adapter.listener = new HistoryItemClickListener(this);
        }
        // Initial load; later loads happen only through onEvent.
        this.loadHistory();
    }

    public final void loadHistory() {
        HistoryQuery query = HistoryQuery.INSTANCE;
        // Each call builds a new subscription: subscribeOn runs the query on an IO thread and
        // observeOn delivers the list on the main thread; errors and the disposable are ignored.
        Observable.create(query).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer(){

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object object) {
                // The list is rebuilt from scratch each time. Example: a non-VIP user with 20
                // stored entries gets 21 rows, with the type 1 entry at index 0.
                List list = (List)object;
                HistoryActivity.this.items.clear();
                // users without VIP get an extra entry of type 1 at the top of the list
                if (!CastPreferences.getBooleanPref(HistoryActivity.this, "is_vip")) {
                    HistoryItem historyItem = new HistoryItem();
                    historyItem.type = 1;
                    HistoryActivity.this.items.add(historyItem);
                }
                HistoryActivity.this.items.addAll(list);
                RecyclerView.Adapter adapter = HistoryActivity.this.historyAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public final void onEvent(MessageEvent messageEvent) {
        int n = messageEvent.code;
        if (n != 10005) {
            if (n == 10006) {
                Analytics.getInstance(this).logEvent("HISTORY_CLICK_DELET_ALL", "\u5386\u53f2\u8bb0\u5f55\u70b9\u51fb\u5220\u9664\u6240\u6709");
                // Passing null bind arguments runs the statement as is, removing every row in the
                // table, including entries beyond the 20 that are shown.
                DBManage.execute("delete from history_info", null);
                this.loadHistory();
            }
        } else if (this.selectedItem != null) {
            Analytics.getInstance(this).logEvent("HISTORY_CLICK_DELET", "\u5386\u53f2\u8bb0\u5f55\u70b9\u51fb\u5355\u6761\u5220\u9664");
            HistoryItem historyItem = this.selectedItem;
            // The url is the delete key, so every row sharing that url is removed together.
            DBManage.execute("delete from history_info where url = ?", new String[]{historyItem != null ? historyItem.url : null});
            this.loadHistory();
        }
    }

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static final void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

}
