/*
 * Handles taps on the main screen's overflow popup menu. The tapped item's title is compared with
 * four localized string resources. On a match it logs a named analytics event and then opens the
 * bookmark list, the history list, a how-to dialog or the cast help screen. All of this runs
 * through the MainActivity passed in at construction, which also supplies the resources used for
 * matching.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BookMarkActivity;
import com.obsavel.videoscreen.activity.HistoryActivity;
import com.obsavel.videoscreen.activity.MainActivity;
import com.obsavel.videoscreen.activity.MiracastHelpActivity;
import com.obsavel.videoscreen.dialog.DialogManage;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.Analytics;

public final class MoreMenuListener implements PopupMenu.OnMenuItemClickListener {
   /**
    * Host activity: the Context for resources and analytics, and the starting point for every
    * screen or dialog opened here.
    */
   public final MainActivity activity;

   public MoreMenuListener(MainActivity activity) {
      this.activity = activity;
   }

   // Menu entries are matched by their displayed title.
   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Intrinsics.checkNotNullExpressionValue(item, "it");
      CharSequence title = item.getTitle();
      // Titles are compared with the current locale's strings, so editing a string resource or
      // giving two entries the same text changes which branch runs. An unmatched title does
      // nothing.
      if (Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_bookmark))) {
         Analytics.getInstance(this.activity).logEvent("MORE_CLICK_BOOKMARKS", "\u66f4\u591a\u70b9\u51fb\u4e66\u7b7e");
         BookMarkActivity.start(this.activity);
      } else if (Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_history))) {
         Analytics.getInstance(this.activity).logEvent("MORE_CLICK_HISTORY", "\u66f4\u591a\u70b9\u51fb\u5386\u53f2\u8bb0\u5f55");
         HistoryActivity.start(this.activity);
      } else if (Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_how_to_use))) {
         Analytics.getInstance(this.activity).logEvent("MORE_CLICK_HOW_TO", "\u66f4\u591a\u70b9\u51fb\u4f7f\u7528\u8bf4\u660e");
         DialogManage.INSTANCE.showBrowserHowToDialog(this.activity);
      } else if (Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.string_how_to_open_cast_tip))) {
         Analytics.getInstance(this.activity).logEvent("MORE_CLICK_OPEN_CAST", "\u66f4\u591a\u70b9\u51fb\u6295\u5c4f\u5e2e\u52a9");
         MiracastHelpActivity.start(this.activity);
      }

      // Returning false reports the click as not consumed, even when a branch handled it.
      return false;
   }
}
