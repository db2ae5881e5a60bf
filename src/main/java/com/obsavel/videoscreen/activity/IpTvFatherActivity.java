/*
 * Shows a vertical list of IPTV channel entries and lets the user add new ones. The list comes
 * from IpTvFatherModel: its LiveData is observed here, and IpTvFatherDataLoader fills it from the
 * model's coroutine scope, once at creation and again on event code 10008's sibling, 10009.
 * EventBus messages also open a system file picker (code 10008), whose result is written into the
 * add dialog that the toolbar's add action stored in dialog. The subscription lasts from onCreate
 * to onDestroy.
 */
package com.obsavel.videoscreen.activity;

import app.viewmodel.tasks.IpTvFatherDataLoader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;

import db.DBManage;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.IpTvFatherListAdapter;
import com.obsavel.videoscreen.dialog.DialogManage;
import com.obsavel.videoscreen.viewmodel.IpTvFatherModel;

import app.listeners.IpTvFatherListObserver;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.IpTvChannelData;

import app.cast.CastDialogs;
import app.cast.CastPreferences;
import app.cast.MediaPathResolver;

import v6.MessageEvent;

import app.analytics.Analytics;

/**
 * Activity Content: 实现IpTV列表窗口
 */

public final class IpTvFatherActivity extends BaseActivity {

    /**
     * Maps a layout resource id to its view so repeated lookups skip findViewById; it is created
     * on first use.
     */
    public HashMap viewCache;
    public final int requestCode = 0x3e9;
    public final ArrayList<IpTvChannelData> items = new ArrayList();
    public IpTvFatherListAdapter adapter;
    public IpTvFatherModel model;
    /**
     * Holds the add dialog most recently shown by the add action, so a later file-picker result
     * can be written into it; it is null until that action has run.
     */
    public Dialog dialog;

    /**
     * Returns the cached view for resId, or looks it up and caches it. A null lookup result is
     * also stored, so a missing id is looked up again on every call.
     */
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the file picker started in onEvent, under request code
        // 0x3e9 (1001), is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode && data != null) {
            try {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    // The resolved file path goes into the visible address field, while the raw
                    // URI string goes into the hidden field. This keeps both forms of the same
                    // pick available in the dialog.
                    String path = MediaPathResolver.getPathFromUri(this, uri);
                    String PathUri = String.valueOf(data.getData());
                    Dialog currentDialog = this.dialog;
                    EditText editText;
                    if (currentDialog != null) {
                        editText = (EditText) currentDialog.findViewById(R.id.etIpTvAddress);
                        if (editText != null) {
                            editText.setText(path);
                        }
                    }

                    // The dialog field is read again for the hidden field, so each write checks
                    // for null on its own.
                    currentDialog = this.dialog;
                    if (currentDialog != null) {
                        editText = (EditText) currentDialog.findViewById(R.id.etIpTvAddressUriHide);
                        if (editText != null) {
                            editText.setText(PathUri);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while reading the picked file is reported to the user.
                Toast.makeText(this, R.string.string_toast_file_do_not_support, Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass receives every result, including those not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ip_tv_father);
        // The subscription must be registered before any MessageEvent can reach onEvent. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        this.setSupportActionBar((Toolbar) this.getCachedView(R.id.toolBarIpTvFather));
        ActionBar bar = this.getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }

        bar = this.getSupportActionBar();
        if (bar != null) {
            bar.setHomeButtonEnabled(true);
        }

        bar = this.getSupportActionBar();
        if (bar != null) {
            bar.setTitle(R.string.str_iptv);
        }

        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.rvIpTvFatherList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The model is scoped to this activity. The observer uses the activity as lifecycle owner,
        // so it gets list updates only while the activity is active.
        this.model = new ViewModelProvider(this).get(IpTvFatherModel.class);
        IpTvFatherModel viewModel = this.model;
        if (viewModel != null) {
            LiveData channelsData = viewModel.liveItems;
            if (channelsData != null) {
                channelsData.observe(this, new IpTvFatherListObserver<>(this));
            }
        }

        viewModel = this.model;
        if (viewModel != null) {
            // The first load runs in the view model's scope, so it is cancelled when the model is
            // cleared rather than when the activity is destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IpTvFatherDataLoader(viewModel));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.menu_ip_tv_father_toolbar, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(MessageEvent event) {
        IpTvFatherModel viewModel;
        // Code 10008 opens the file picker and code 10009 reloads the list; any other code is
        // ignored.
        switch (event.code) {
            case 10008:
                // GET_CONTENT with any MIME type and the OPENABLE category lets the user pick any
                // file whose content can be opened. The result returns to onActivityResult under
                // requestCode.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                startActivityForResult(intent, this.requestCode);
                break;
            case 10009:
                viewModel = this.model;
                if (viewModel != null) {
                    // Relaunches the same loader as onCreate, so the list refreshes after a
                    // change.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IpTvFatherDataLoader(viewModel));
                }
            default:
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.action_add:
                Analytics.getInstance(this).logEvent("IPTV_CLICK_ADD", "点击添加按钮");
                // Non-VIP users are limited by the number of rows in iptv_info. With 2 saved
                // entries and is_vip false, the purchase screen opens; with 1 entry, or for a VIP
                // user, the add dialog is shown.
                if (DBManage.queryLong("select count(*) from iptv_info", null) >= 2 && !CastPreferences.getBooleanPref(this, "is_vip")) {
                    this.startActivity(new Intent(this, VipBuyActivity.class));
                } else {
                    // The dialog is kept so that onActivityResult can fill its address fields.
                    this.dialog = DialogManage.INSTANCE.showIpTvAddDialog(this, 0, null);
                }
                break;
            case R.id.action_connect:
                CastDialogs.showDeviceDialog(this);
        }

        // The superclass still gets every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }
}
