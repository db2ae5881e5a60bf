package app.listeners;

import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.analytics.Analytics;
import db.BookmarkData;
import dialog.CancelClickListener;
import dialog.DeleteCancelClickListener;
import dialog.DeleteConfirmClickListener;
import dialog.RenameTextWatcher;
import dialog.SaveClickListener;
import app.ui.dialog.SoftKeyboardDialog;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BookMarkActivity;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import java.util.Objects;

/**
 * BookmarkMenuListener handles the context menu actions for managing individual bookmarks.
 * It provides options to rename or delete a bookmark.
 */
public final class BookmarkMenuListener implements PopupMenu.OnMenuItemClickListener {

    // Reference to the BookMarkActivity instance
    public final BookMarkActivity activity;
    public final BookmarkData bookmark;

    /**
     * Constructor to initialize the listener with the parent activity and the selected bookmark.
     *
     * @param activity The BookMarkActivity instance.
     * @param bookmark The selected BookmarkData instance for this context menu.
     */
    public BookmarkMenuListener(BookMarkActivity activity, BookmarkData bookmark) {
        this.activity = activity;
        this.bookmark = bookmark;
    }

    /**
     * Called when a menu item is clicked, either for renaming or deleting a bookmark.
     * Depending on the selected item, the corresponding dialog is shown.
     *
     * @param item The clicked menu item.
     * @return Always false.
     */
    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        // Compare item title with resource strings for rename and delete options
        if (Objects.equals(item.getTitle(), activity.getResources().getString(R.string.str_rename))) {
            Analytics.getInstance(activity).logEvent("BOOKMARKS_CLICK_RENAME", "书签点击重命名");

            // Show dialog to rename the bookmark
            BookMarkActivity host = activity;
            BookmarkData bookmarkData = this.bookmark;

            if (host.isDestroyed() || host.isFinishing()) {
                return false;
            }

            // Create a dialog for renaming the bookmark
            SoftKeyboardDialog dialog = new SoftKeyboardDialog(host, R.layout.dialog_rename);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(4);
            }

            // Add a text watcher to handle renaming input
            ((EditText)dialog.findViewById(R.id.etContent)).addTextChangedListener(new RenameTextWatcher(dialog, host));
            ((EditText)dialog.findViewById(R.id.etContent)).setText(bookmarkData.title); // Set current title in the dialog
            ((EditText)dialog.findViewById(R.id.etContent)).setSelectAllOnFocus(true);

            // Set up the cancel and save buttons in the rename dialog
            ((RobotoRegularTextView)dialog.findViewById(R.id.tvCancel)).setOnClickListener(new CancelClickListener(dialog));
            ((RobotoRegularTextView)dialog.findViewById(R.id.tvSave)).setOnClickListener(new SaveClickListener(dialog, bookmarkData));

            dialog.show();

        } else if (Objects.equals(item.getTitle(), activity.getResources().getString(R.string.str_del))) {
            Analytics.getInstance(activity).logEvent("BOOKMARKS_CLICK_DELET", "书签点击删除");

            // Show dialog to confirm bookmark deletion
            BookMarkActivity host = activity;

            if (host.isDestroyed() || host.isFinishing()) {
                return false;
            }

            // Create a dialog for confirming deletion
            SoftKeyboardDialog dialog = new SoftKeyboardDialog(host, R.layout.dialog_choose);
            ((RobotoRegularTextView)dialog.findViewById(R.id.tvTitle)).setText(R.string.str_del_choose); // Set delete confirmation text

            // Set up the cancel and confirm buttons in the delete dialog
            ((RobotoRegularTextView)dialog.findViewById(R.id.tvNo)).setOnClickListener(new DeleteCancelClickListener(dialog));
            ((RobotoRegularTextView)dialog.findViewById(R.id.tvYes)).setOnClickListener(new DeleteConfirmClickListener(dialog));

            dialog.show();
        }

        return false;
    }
}
