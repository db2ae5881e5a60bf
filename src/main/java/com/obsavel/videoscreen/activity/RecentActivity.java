/*
 * Shows the recent-items list. loadRecentData reads the recent_info table on an io thread, checks
 * each stored path through the ContentResolver, deletes rows that can't be read, and publishes the
 * rest on the main thread into recentList, the same list the adapter from onCreate displays.
 * Non-VIP users get a placeholder item with type 1 at the head of the list. The toolbar delete
 * action enters or leaves the adapter's edit mode or opens a confirm dialog. A MessageEvent with
 * code 10002 deletes the selected rows by path and reloads. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.obsavel.videoscreen.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import db.DBManage;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.RecentListAdapter;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import app.listeners.RecentItemClickListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import db.DatabaseHelper;
import app.model.RecentItem;

import app.ui.dialog.DialogNoClickListener;
import app.ui.dialog.DialogYesClickListener;
import app.ui.dialog.SoftKeyboardDialog;

import app.cast.CastPreferences;

import v6.MessageEvent;

import app.analytics.Analytics;
import org.greenrobot.eventbus.EventBus;

public final class RecentActivity extends BaseActivity {
    /**
     * Backing list handed to RecentListAdapter in onCreate. It is cleared and refilled in place,
     * never replaced, so the adapter keeps reading the same object.
     */
    public final ArrayList<RecentItem> recentList = new ArrayList<>();
    public RecentListAdapter adapter;
    /**
     * Raw map from view id to the View found for it, created lazily by getView.
     */
    public HashMap viewCache;

    /**
     * Looks up a view by id once and caches it. A null result is stored too, but a null entry
     * reads the same as a miss, so that id is looked up again on the next call.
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

    /**
     * Rebuilds the list in four steps: read recent_info newest first (id desc), drop rows whose
     * content can no longer be opened, pass their paths to DBManage.execute for deletion, then hand
     * at most 10 survivors to e(). The cap comes after filtering, so missing files take no slots. For
     * example, 15 rows with 3 missing gives 12 readable and 10 shown.
     */
    public final void loadRecentData() {
        // The subscribe body runs on an io thread (subscribeOn below), so the database and content
        // reads stay off the main thread. observeOn delivers the result to onNext on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public final void subscribe(ObservableEmitter<List> emitter) {
                ArrayList recentDataList = new ArrayList();
                Cursor rawQuery = null;
                try {
                    // Ordering by id descending puts the newest rows first, which is the order the
                    // 10-item cap keeps.
                    rawQuery =
                            DatabaseHelper.getInstance().getReadableDatabase().rawQuery("select * from recent_info order by id desc", null);
                    while (rawQuery.moveToNext()) {
                        // getColumnIndexOrThrow throws if a column is absent, and the catch below
                        // then ends the loop.
                        String album = rawQuery.getString(rawQuery.getColumnIndexOrThrow("album"));
                        String path = rawQuery.getString(rawQuery.getColumnIndexOrThrow("path"));
                        String name = rawQuery.getString(rawQuery.getColumnIndexOrThrow("name"));
                        String ext = rawQuery.getString(rawQuery.getColumnIndexOrThrow("ext"));
                        String mimeType = rawQuery.getString(rawQuery.getColumnIndexOrThrow("mimeType"));
                        long duration = rawQuery.getLong(rawQuery.getColumnIndexOrThrow("duration"));
                        int width = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("width"));
                        int height = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("height"));
                        RecentItem recentItem = new RecentItem();
                        recentItem.album = album;
                        recentItem.path = path;
                        recentItem.name = name;
                        recentItem.ext = ext;
                        recentItem.mimeType = mimeType;
                        recentItem.duration = duration;
                        recentItem.width = width;
                        recentItem.height = height;
                        recentDataList.add(recentItem);
                    }
                } catch (Exception e) {
                    // Rows read before the failure are kept.
                } finally {
                    // Closing in finally frees the cursor whether the loop ended normally or by
                    // exception.
                    if (rawQuery != null) {
                        rawQuery.close();
                    }
                }
                // Readable items keep their newest-first order for display. Unreadable ones
                // contribute only their path, for deletion.
                List reachableItems = new ArrayList();
                ArrayList missingPaths = new ArrayList();
                Iterator it = recentDataList.iterator();
                while (it.hasNext()) {
                    RecentItem recentItem = (RecentItem) it.next();
                    Uri uri = null;
                    boolean isExists = false;
                    ContentResolver contentResolver = RecentActivity.this.getContentResolver();
                    String path = recentItem.path;
                    // An empty or null path leaves uri null, so the item counts as missing and its
                    // path is queued for deletion.
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            uri = Uri.parse(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (contentResolver != null && uri != null) {
                        try {
                            // Opening a stream is the existence test. A non-null stream means
                            // readable, and it is closed at once because only the probe matters. A
                            // null return or any exception leaves isExists false.
                            InputStream openInputStream = contentResolver.openInputStream(uri);
                            isExists = (openInputStream != null);
                            if (openInputStream != null) {
                                openInputStream.close();
                            }
                        } catch (Exception e) {
                            // An unreadable entry counts as missing.
                        }
                    }
                    if (isExists) {
                        reachableItems.add(recentItem);
                    } else {
                        missingPaths.add(recentItem.path);
                    }
                }
                // Remove entries whose files are no longer reachable.
                Iterator missingIt = missingPaths.iterator();
                while (missingIt.hasNext()) {
                    String missingPath = (String) missingIt.next();
                    String[] args = {missingPath};
                    // One delete per missing path. Because the statement matches by path, one
                    // delete removes every row sharing that path.
                    DBManage.execute("delete from recent_info where path = ?", args);
                }
                // subList is a view of reachableItems, not a copy.
                List shownItems = reachableItems.size() > 10 ? reachableItems.subList(0, 10) : reachableItems;
                // Exactly one list is emitted, then completion. An empty list is still emitted, so
                // the screen is cleared when nothing is readable.
                emitter.onNext(shownItems);
                emitter.onComplete();
            }

        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List>() {
            @Override
            public void onComplete() {

            }

            // Errors from the subscribe body end here without handling, leaving recentList as it
            // was.
            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(List list) {

                // Clearing first keeps a reload after deletes from appending duplicates.
                RecentActivity.this.recentList.clear();
                // The is_vip preference decides whether a type-1 placeholder goes first. For a
                // non-VIP user, 10 readable items become 11 list entries.
                if (!CastPreferences.getBooleanPref(RecentActivity.this,
                        "is_vip")) {
                    RecentItem recentItem = new RecentItem();
                    recentItem.type = 1;
                    RecentActivity.this.recentList.add(recentItem);
                }
                RecentActivity.this.recentList.addAll(list);
                RecyclerView.Adapter adapter = RecentActivity.this.adapter;
                if (adapter != null) {
                    // The whole list is redrawn because it is rebuilt wholesale rather than edited
                    // item by item.
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recent);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // getView caches the toolbar and RecyclerView, so the repeated getView(R.id.rvRecentList)
        // calls below read the map.
        setSupportActionBar((Toolbar) getView(R.id.toolBarRecent));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) { supportActionBar.setDisplayHomeAsUpEnabled(true); }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) { supportActionBar2.setHomeButtonEnabled(true); }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) { supportActionBar3.setTitle(R.string.str_recent); }
        // The adapter must exist before loadRecentData runs, since onNext only notifies a non-null
        // adapter.
        this.adapter = new RecentListAdapter(this.recentList);
        RecyclerView recyclerView = (RecyclerView) getView(R.id.rvRecentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView recyclerView2 = (RecyclerView) getView(R.id.rvRecentList);
        recyclerView2.setAdapter(this.adapter);
        BaseAdapter recentListAdapter = this.adapter;
        if (recentListAdapter != null) {
            // Item clicks go to a RecentItemClickListener that holds this activity.
            recentListAdapter.listener = new RecentItemClickListener(this);
        }
        loadRecentData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recent_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MessageEvent messageEvent) {
        // Only code 10002 is acted on. Other events are ignored.
        if (messageEvent.code == 10002) {
            RecentListAdapter recentListAdapter = this.adapter;
            // selectedPositions are indexes into recentList as it stands now. Each selected
            // entry's path is deleted from recent_info.
            for (Integer next : recentListAdapter.selectedPositions) {
                String[] args = {this.recentList.get(next).path};
                DBManage.execute("delete from recent_info where path = ?", args);
            }
            // Edit mode and the selection are reset before the reload, so the rebuilt list is
            // drawn in normal mode with no stale indexes.
            recentListAdapter.editMode = false;
            recentListAdapter.selectedPositions.clear();
            loadRecentData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the activity. action_del has three outcomes: outside edit mode it enters
        // edit mode; in edit mode with a selection it asks for confirmation; in edit mode with
        // nothing selected it leaves edit mode.
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_del) {
                RecentListAdapter recentListAdapter = this.adapter;
                if (recentListAdapter.editMode) {
                    if (recentListAdapter.selectedPositions.size() > 0) {
                        Analytics.getInstance(this).logEvent("RECENT_DELETE", "\u5386\u53f2\u8bb0\u5f55\u70b9\u51fb\u5220\u9664");
                        SoftKeyboardDialog softKeyboardDialog =
                                new SoftKeyboardDialog(this, R.layout.dialog_choose);
                        ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvTitle))
                                .setText(R.string.str_del_choose);
                        ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvNo))
                                .setOnClickListener(new DialogNoClickListener(softKeyboardDialog));
                        ((RobotoRegularTextView) softKeyboardDialog.findViewById(R.id.tvYes))
                                .setOnClickListener(new DialogYesClickListener(softKeyboardDialog));
                        // This method deletes nothing. Rows are removed in onEvent when code 10002
                        // arrives.
                        softKeyboardDialog.show();
                    } else {
                        RecentListAdapter recentListAdapter2 = this.adapter;
                        if (recentListAdapter2 != null) { recentListAdapter2.editMode = false; }
                        RecentListAdapter recentListAdapter3 = this.adapter;
                        if (recentListAdapter3 != null) { recentListAdapter3.notifyDataSetChanged(); }
                    }
                } else {
                    RecentListAdapter recentListAdapter4 = this.adapter;
                    if (recentListAdapter4 != null) { recentListAdapter4.editMode = true; }
                    RecentListAdapter recentListAdapter5 = this.adapter;
                    if (recentListAdapter5 != null) { recentListAdapter5.notifyDataSetChanged(); }
                }
            }
        } else {
            finish();
        }
        // super is called for every item, including after finish().
        return super.onOptionsItemSelected(menuItem);
    }
}
