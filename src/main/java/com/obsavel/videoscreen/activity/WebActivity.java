/*
 * Shows a web page in a WebView under a toolbar whose title comes from the launching intent.
 * start() packs a url and a title into the "url" and "title" extras, and onCreate reads the same
 * keys back. onCreate then sets the title, configures the WebView and loads the url. The toolbar's
 * up arrow finishes the activity.
 */
package com.obsavel.videoscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.casttotv.screenmirroring.castwebbrowser.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WebActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web);
        // The toolbar has to be made the support action bar before getSupportActionBar can return
        // it for the up-arrow and title settings below.
        this.setSupportActionBar((Toolbar)this._$_findCachedViewById(R.id.toolBarWeb));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        // Null when the extra is absent; it is passed to setTitle as it is.
        String title = this.getIntent().getStringExtra("title");
        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        WebView webView = (WebView)this._$_findCachedViewById(R.id.wv);
        Intrinsics.checkNotNullExpressionValue(webView, "wv");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "wv.settings");
        settings.setJavaScriptEnabled(true);
        // Cache mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: a cached copy is used even when
        // stale, and the network only when no copy exists.
        settings.setCacheMode(1);
        // A wide viewport combined with overview mode lays the page out at its own width, then
        // zooms out so that width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(0);
        String url = this.getIntent().getStringExtra("url");
        // Without a url nothing is loaded and the WebView stays blank.
        if (url != null) {
            WebView urlView = (WebView)this._$_findCachedViewById(R.id.wv);
            urlView.loadUrl(url);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home is the up arrow enabled in onCreate; after finish the call still falls through to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static entry point; its extra keys must match the ones onCreate reads.
     */
    public static final void start(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
