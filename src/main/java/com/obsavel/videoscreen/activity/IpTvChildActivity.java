/*
 * Shows the entries of one IPTV source, received as the Parcelable extra dataEntity, in a
 * four-column grid. The grid is filled by IpTvChildDataObserver from the liveItems LiveData of an
 * IpTvChildModel. onCreate starts the load according to the source's type. Type 0 fetches urlPath
 * with OkHttp and hands the response to IpTvChildNetCallback. Any other type treats urlPath as a
 * content URI, checks that it opens, and then runs IpTvChildLocalDataLoader in the model's
 * coroutine scope. The toolbar's connect action opens the cast device dialog.
 */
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

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.media.IptvItem;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.IpTvChildListAdapter;
import com.obsavel.videoscreen.viewmodel.IpTvChildModel;

import app.model.IpTvChannelData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.listeners.IpTvChildDataObserver;
import app.listeners.IptvItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.viewmodel.tasks.IpTvChildLocalDataLoader;
import app.viewmodel.tasks.IpTvChildNetCallback;

import app.cast.CastDialogs;

public final class IpTvChildActivity
extends BaseActivity {
    /**
     * Source read from the intent; when the extra is missing it stays null, the title is cleared
     * and nothing is loaded.
     */
    public IpTvChannelData entity;
    /**
     * Rows shown by the grid; the same list object is handed to IpTvChildListAdapter.
     */
    public final ArrayList<IptvItem> items = new ArrayList<>();
    /**
     * Obtained from ViewModelProvider, so the same model is returned when the activity is
     * recreated, although onCreate starts a new load each time.
     */
    public IpTvChildModel model;
    public IpTvChildListAdapter adapter;
    public HashMap viewCache;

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the inflated connect item visible.
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.menu_ip_tv_child_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up navigation finishes the screen, action_connect opens the device dialog, and any other
        // item only reaches the superclass.
        int n = menuItem.getItemId();
        if (n != android.R.id.home) {
            if (n == R.id.action_connect) {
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
            // The toolbar shows the source's title, or no title when the source is missing.
            actionBar.setTitle(channel != null ? channel.title : null);
        }
        this.adapter = new IpTvChildListAdapter(this.items);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rvIpTvChildList);
        // Four items per row; for example, 10 items lay out as rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView = (RecyclerView)this.findCachedView(R.id.rvIpTvChildList);
        recyclerView.setAdapter(this.adapter);
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.listener = new IptvItemClickListener(this);
        }
        IpTvChildModel viewModel = new ViewModelProvider(this).get(IpTvChildModel.class);
        this.model = viewModel;
        if (viewModel != null) {
            LiveData liveData = viewModel.liveItems;
            if (liveData != null) {
                // Observing with this activity as lifecycle owner delivers updates only while it
                // is started and drops the observer when it is destroyed.
                liveData.observe(this, new IpTvChildDataObserver<>(this));
            }
        }
        IpTvChannelData channel = this.entity;
        if (channel != null) {
            // type 0 loads the channel list over HTTP, anything else reads it from a content URI
            if (channel.type == 0) {
                IpTvChildModel childModel = this.model;
                if (childModel != null) {
                    String url = channel.urlPath;
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    // Only the connect timeout is set to 10 seconds; read and write timeouts keep
                    // the client's defaults.
                    clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
                    OkHttpClient client = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    // An address that is not an http(s) URL loads nothing, like a failed request.
                    try {
                        requestBuilder.url(url);
                    } catch (IllegalArgumentException exception) {
                        return;
                    }
                    // A plain GET with no body.
                    requestBuilder.method("GET", null);
                    Call call = client.newCall(requestBuilder.build());
                    IpTvChildNetCallback callback = new IpTvChildNetCallback(childModel);
                    // enqueue returns at once; the request runs on OkHttp's own threads and its
                    // outcome goes to the callback, which holds the model.
                    call.enqueue(callback);
                }
            } else {
                String url = channel.urlPath;
                Uri uri = null;
                // A null or empty path leaves uri null, so nothing is loaded and no message is
                // shown.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // Parsing does not validate the string; a bad path shows up only when the
                        // stream is opened below.
                        uri = Uri.parse(url);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                if (uri != null) {
                    // The URI is opened once only to test that it can be read and is closed at
                    // once. A null stream, an exception or a missing resolver marks it unreadable
                    // and skips the load; a failure while closing is ignored because the open
                    // already succeeded.
                    boolean readable = true;
                    ContentResolver contentResolver = this.getContentResolver();
                    if (contentResolver != null) {
                        try {
                            InputStream probe = contentResolver.openInputStream(uri);
                            if (probe == null) {
                                readable = false;
                            } else {
                                try {
                                    probe.close();
                                } catch (IOException ignored) {
                                }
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
                            // The coroutine runs in the model's scope and is cancelled when the
                            // model is cleared; EmptyCoroutineContext adds nothing to that scope's
                            // context, and CoroutineStart.DEFAULT schedules it immediately.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(childModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new IpTvChildLocalDataLoader(childModel, resolver, uri));
                        }
                    }
                }
            }
        }
    }
}
