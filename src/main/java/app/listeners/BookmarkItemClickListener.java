package app.listeners;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import app.analytics.Analytics;
import db.BookmarkData;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BookMarkActivity;
import com.obsavel.videoscreen.activity.BrowserActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;

import java.util.Objects;

/**
 * BookmarkItemClickListener handles user interactions with the bookmark items in the BookMarkActivity.
 * It shows the rename/delete menu for a bookmark or opens the bookmarked URL in the browser.
 */
public final class BookmarkItemClickListener implements BaseAdapter.OnItemClickListener {

    // Reference to the hosting activity
    public final BookMarkActivity activity;

    /**
     * Constructor to initialize the listener with the parent activity.
     *
     * @param activity The BookMarkActivity instance.
     */
    public BookmarkItemClickListener(BookMarkActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an item in the list is clicked.
     * Depending on the view clicked, it either shows a context menu for renaming or deleting a bookmark,
     * or navigates to the bookmark's URL.
     *
     * @param position The position of the clicked item.
     * @param view The view that was clicked.
     */
    @Override
    public void onItemClick(int position, View view) {
        // Store the selected bookmark in the activity's state
        BookMarkActivity host = activity;
        activity.selectedBookmark = activity.bookmarks.get(position); // Update the selected bookmark in activity

        int id = view.getId();
        if (id == R.id.btnBookmarkMore) {
            // Show a popup menu for renaming or deleting the bookmark
            BookmarkData bookmarkData = host.selectedBookmark;
            Objects.requireNonNull(bookmarkData);
            PopupMenu popupMenu = new PopupMenu(host, view, Gravity.BOTTOM | Gravity.END);
            Menu menu = popupMenu.getMenu();
            menu.add(R.string.str_rename);
            menu.add(R.string.str_del);
            popupMenu.setOnMenuItemClickListener(new BookmarkMenuListener(host, bookmarkData));
            popupMenu.show();
        } else if (id == R.id.cLBookmarkItem) {
            // Log the event when a bookmark is clicked, and navigate to the bookmarked URL
            Analytics.getInstance(activity).logEvent("BOOKMARKS_CLICK_LINK", "书签点击链接");
            BookmarkData selectedBookmark = host.selectedBookmark;
            BrowserActivity.startWithUrl(host, selectedBookmark != null ? selectedBookmark.url : null);
            activity.finish(); // Close the BookMarkActivity after navigation
        }
    }
}
