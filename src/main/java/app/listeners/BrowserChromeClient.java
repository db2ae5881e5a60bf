/*
 * Shows page-load progress for the browser screen and supplies a fallback video poster to the
 * WebView. Progress updates drive the visibility and value of the activity's progress bar, which
 * is looked up through the activity's findViewCached.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BrowserActivity;

/**
 * Chrome client bound to one BrowserActivity, whose views it changes on each progress callback.
 */
public final class BrowserChromeClient extends WebChromeClient {
    public final BrowserActivity activity;

    public BrowserChromeClient(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // When the WebView has no default poster, the launcher icon is decoded and returned in its
        // place; otherwise the platform poster is passed through.
        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_launcher);
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public void onProgressChanged(WebView view, int i) {
        // A value of 100 means loading is done, so the bar is hidden; any lower value shows the
        // bar and sets its progress, e.g. 40 shows it at 40.
        if (i == 100) {
            ProgressBar progressBar = (ProgressBar) this.activity.findViewCached(R.id.pBBrowser);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "pBBrowser");
            progressBar.setVisibility(View.GONE);
        } else {
            ProgressBar progressBar2 = (ProgressBar) this.activity.findViewCached(R.id.pBBrowser);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar2, "pBBrowser");
            progressBar2.setVisibility(View.VISIBLE);
            ProgressBar progressBar3 = (ProgressBar) this.activity.findViewCached(R.id.pBBrowser);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar3, "pBBrowser");
            progressBar3.setProgress(i);
        }
        // The superclass still gets every progress update after the bar is changed.
        super.onProgressChanged(view, i);
    }
}
