package com.obsavel.videoscreen.activity;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.IptvItem;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.IpTvChildListAdapter;
import com.obsavel.videoscreen.viewmodel.IpTvChildModel;

import db.IpTvChannelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.listeners.IpTvChildDataObserver;
import app.listeners.IptvItemClickListener;

import r8.e_2;
import r8.w_2;
import r8.y_2;

import app.viewmodel.tasks.IpTvChildLocalDataLoader;
import app.viewmodel.tasks.IpTvChildNetCallback;

import app.cast.CastDialogs;

/**
 * Lists the items of one IPTV channel in a four-column grid. The channel comes from the intent
 * extra "dataEntity".
 */
public final class IpTvChildActivity
extends BaseActivity {
    public IpTvChannelData entity;
    public final ArrayList<IptvItem> items = new ArrayList<>();
    public IpTvChildModel model;
    public IpTvChildListAdapter adapter;
    public HashMap viewCache;

    /**
     * Caches findViewById results by id. A null result is looked up again on the next call,
     * because a stored null reads as absent.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the inflated menu visible whatever super returns.
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.menu_ip_tv_child_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int n = menuItem.getItemId();
        if (n != android.R.id.home) {
            if (n == R.id.action_connect) {
                // The connect action opens the device chooser. Home closes the screen, and both
                // still fall through to super.
                CastDialogs.showDeviceDialog(this);
            }
        } else {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_ip_tv_child);
        // If the extra is missing, entity stays null, the title is null and nothing is loaded.
        this.entity = (IpTvChannelData)this.getIntent().getParcelableExtra("dataEntity");
        this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolBarIpTvChild));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            IpTvChannelData channel = this.entity;
            actionBar.setTitle(channel != null ? channel.name : null);
        }
        this.adapter = new IpTvChildListAdapter(this.items);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rvIpTvChildList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView = (RecyclerView)this.findCachedView(R.id.rvIpTvChildList);
        recyclerView.setAdapter(this.adapter);
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.listener = new IptvItemClickListener(this);
        }
        // ViewModelProvider returns the same model across configuration changes.
        IpTvChildModel viewModel = new ViewModelProvider(this).get(IpTvChildModel.class);
        this.model = viewModel;
        if (viewModel != null) {
            LiveData liveData = viewModel.liveData;
            if (liveData != null) {
                // The observer is tied to this activity's lifecycle, so LiveData stops delivering
                // once the activity is destroyed.
                liveData.observe(this, new IpTvChildDataObserver<>(this));
            }
        }
        // Only one load is started, either the network request or the local read, never both.
        IpTvChannelData channel = this.entity;
        if (channel != null) {
            // state 0 loads the channel list over HTTP, anything else reads it from a content URI
            if (channel.state == 0) {
                IpTvChildModel childModel = this.model;
                if (childModel != null) {
                    String url = channel.url;
                    w_2.a_2 clientBuilder = new w_2.a_2();
                    clientBuilder.a(10L, TimeUnit.SECONDS);
                    w_2 client = new w_2(clientBuilder);
                    y_2.a_2 requestBuilder = new y_2.a_2();
                    requestBuilder.d(url);
                    requestBuilder.c("GET", null);
                    // The request is sent with a callback that feeds childModel, so onCreate
                    // returns before any data arrives.
                    e_2 call = client.a(requestBuilder.a());
                    IpTvChildNetCallback callback = new IpTvChildNetCallback(childModel);
                    ((v8.d_2)call).o0(callback);
                }
            } else {
                String url = channel.url;
                Uri uri = null;
                // A null or empty url, or a parse failure, leaves uri null, and then nothing is
                // loaded.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        uri = Uri.parse(url);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                if (uri != null) {
                    // Opening a stream is a readability probe. A null stream, a missing resolver
                    // or any exception skips the load.
                    boolean readable = true;
                    ContentResolver contentResolver = this.getContentResolver();
                    if (contentResolver != null) {
                        try {
                            if (contentResolver.openInputStream(uri) == null) {
                                readable = false;
                            }
                        }
                        catch (Exception exception) {
                            readable = false;
                        }
                    } else {
                        readable = false;
                    }
                    if (readable) {
                        IpTvChildModel childModel = this.model;
                        if (childModel != null) {
                            ContentResolver resolver = this.getContentResolver();
                            // Launched in the model's viewModelScope, so the read is cancelled
                            // when the model is cleared rather than when the activity is
                            // recreated.
                            com.google.android.gms.common.b_2.k(ViewModelKt.getViewModelScope(childModel), null, null,
                                    new IpTvChildLocalDataLoader(childModel, resolver, uri, null), 3, null);
                        }
                    }
                }
            }
        }
    }
}
