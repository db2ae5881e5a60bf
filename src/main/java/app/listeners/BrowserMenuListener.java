/*
 * Handles the browser's overflow popup menu by matching the tapped item's title against localized
 * strings. It can add the current page as a bookmark, open the bookmark or history screens, or
 * show the how-to dialog. Bookmarks are stored in the bookmark_info table through the shared
 * DBManage helper, and the quota check reads a boolean preference saved under "is_vip".
 */
package app.listeners;

import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.analytics.Analytics;
import app.cast.CastPreferences;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BookMarkActivity;
import com.obsavel.videoscreen.activity.BrowserActivity;
import com.obsavel.videoscreen.activity.HistoryActivity;
import com.obsavel.videoscreen.activity.VipBuyActivity;
import com.obsavel.videoscreen.dialog.DialogManage;

public final class BrowserMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserActivity activity;

    public BrowserMenuListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        CharSequence title = it.getTitle();
        if (kotlin.jvm.internal.Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_add_bookmark))) {
            WebView webView = (WebView) this.activity.findViewCached(R.id.wvBrowser);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView, "wvBrowser");
            // With no URL loaded (null or empty), adding a bookmark does nothing and shows no
            // message.
            if (!TextUtils.isEmpty(webView.getUrl())) {
                // Non-VIP users may keep at most three bookmarks
                long queryCount = db.DBManage.queryLong("select count(*) from bookmark_info", null);
                // The quota check runs before the duplicate check. A non-VIP user who already has
                // three bookmarks goes to the purchase screen even when re-adding a URL that is
                // already saved. With two bookmarks saved, count 2 < 3 allows the insert.
                if (queryCount < 3 || CastPreferences.getBooleanPref(this.activity, "is_vip")) {
                    String[] strArr = new String[1];
                    WebView webView2 = (WebView) this.activity.findViewCached(R.id.wvBrowser);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView2, "wvBrowser");
                    strArr[0] = webView2.getUrl();
                    // The URL is bound as a query argument. An exact match on url blocks a second
                    // row for the same page.
                    boolean exists = db.DBManage.exists("select id from bookmark_info where url = ?", strArr);
                    if (!exists) {
                        String[] strArr2 = new String[2];
                        WebView webView3 = (WebView) this.activity.findViewCached(R.id.wvBrowser);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView3, "wvBrowser");
                        strArr2[0] = webView3.getTitle();
                        WebView webView4 = (WebView) this.activity.findViewCached(R.id.wvBrowser);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView4, "wvBrowser");
                        strArr2[1] = webView4.getUrl();
                        // The title and URL are read from the WebView again at insert time and
                        // bound in column order (title, url).
                        db.DBManage.execute("insert into bookmark_info(title,url) values(?,?)", strArr2);
                        Toast.makeText(this.activity, R.string.str_add_bookmark_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity, R.string.str_bookmark_exist, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    VipBuyActivity.start(this.activity);
                }
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_bookmark))) {
            // Each navigation branch logs an analytics event with an English key and a localized
            // label before opening its screen or dialog.
            Analytics.getInstance(this.activity).logEvent("MORE_CLICK_BOOKMARKS", "更多点击书签");
            BookMarkActivity.start(this.activity);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_history))) {
            Analytics.getInstance(this.activity).logEvent("MORE_CLICK_HISTORY", "更多点击历史记录");
            HistoryActivity.start(this.activity);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_how_to_use))) {
            Analytics.getInstance(this.activity).logEvent("MORE_CLICK_HOW_TO", "更多点击使用说明");
            DialogManage.INSTANCE.showBrowserHowToDialog(this.activity);
        }
        return false;
    }
}
