/*
 * Lists saved bookmarks. onCreate wires the toolbar, a vertical RecyclerView and a click listener,
 * then loadBookmarks runs BookmarkQuery on an IO thread and rebuilds the bookmarks list on the
 * main thread. The activity listens on the default EventBus from onCreate until onDestroy. A
 * message with code 10004 reloads the list, and code 10003 first deletes the database rows
 * matching selectedBookmark's url and then reloads.
 */
package com.obsavel.videoscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.obsavel.videoscreen.adapter.BookmarkListAdapter;

import db.BookmarkData;


import v6.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import app.listeners.BookmarkItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.cast.CastPreferences;

public final class BookMarkActivity
extends BaseActivity {
    /**
     * Rows shown by the adapter; the same list object is handed to BookmarkListAdapter and is
     * cleared and refilled by loadBookmarks, never reassigned.
     */
    public final ArrayList<BookmarkData> bookmarks = new ArrayList<>();
    public BookmarkListAdapter bookmarkAdapter;
    /**
     * View id to view lookups, created on first use by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Bookmark that a 10003 event deletes; while it is null such events do nothing.
     */
    public BookmarkData selectedBookmark;

    /**
     * Calls findViewById only on the first request for an id and returns the stored view
     * afterwards, so the repeated lookups of rvBookmarkList in onCreate cost one search; a null
     * result is stored too but is looked up again on the next call.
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_bookmark);
        // Registration lets onEvent receive messages; it is undone in onDestroy so a closed screen
        // stops reacting.
        EventBus.getDefault().register(this);
        // The toolbar must be installed first so the following getSupportActionBar calls return
        // the bar it backs; each call is null-checked.
        this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolBarBookmark));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setTitle(R.string.str_bookmark);
        }
        this.bookmarkAdapter = new BookmarkListAdapter(this.bookmarks);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rvBookmarkList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView = (RecyclerView)this.findCachedView(R.id.rvBookmarkList);
        recyclerView.setAdapter(this.bookmarkAdapter);
        BaseAdapter adapter = this.bookmarkAdapter;
        if (adapter != null) {
            // The click listener is attached to the adapter's listener field, not to the
            // RecyclerView.
            adapter.listener = new BookmarkItemClickListener(this);
        }
        // Initial load; later loads happen only through onEvent.
        this.loadBookmarks();
    }

    public final void loadBookmarks() {
        BookmarkQuery query = BookmarkQuery.INSTANCE;
        // Each call builds a new subscription: subscribeOn runs the query on an IO thread and
        // observeOn delivers the list on the main thread, where the list and adapter can be
        // touched; errors and the disposable are ignored.
        Observable.create(query).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer(){

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object object) {
                // The list is rebuilt from scratch each time. Example: a non-VIP user with 3
                // stored bookmarks gets 4 rows, index 0 being the type 1 entry, followed by the
                // bookmarks newest first.
                List list = (List)object;
                BookMarkActivity.this.bookmarks.clear();
                // users without VIP get an extra entry of type 1 at the top of the list
                if (!CastPreferences.getBooleanPref(BookMarkActivity.this, "is_vip")) {
                    BookmarkData bookmarkData = new BookmarkData();
                    bookmarkData.type = 1;
                    BookMarkActivity.this.bookmarks.add(bookmarkData);
                }
                BookMarkActivity.this.bookmarks.addAll(list);
                RecyclerView.Adapter adapter = BookMarkActivity.this.bookmarkAdapter;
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

    /**
     * Runs on the main thread because of ThreadMode.MAIN; codes other than 10003 and 10004 are
     * ignored.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public final void onEvent(MessageEvent messageEvent) {
        int n = messageEvent.code;
        if (n != 10003) {
            if (n == 10004) {
                this.loadBookmarks();
            }
        } else if (this.selectedBookmark != null) {
            BookmarkData bookmarkData = this.selectedBookmark;
            // The url is the delete key, so every row sharing that url is removed at once, and the
            // reload then refreshes the screen.
            DBManage.execute("delete from bookmark_info where url = ?", new String[]{bookmarkData != null ? bookmarkData.url : null});
            this.loadBookmarks();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up navigation closes the screen; the item is still passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static final void start(Context context) {
        context.startActivity(new Intent(context, BookMarkActivity.class));
    }

}
