/*
 * Reads the trimmed text of the dialog's etContent field, writes it as the title of the bookmark
 * rows that share this bookmark's url, posts event 10004 and then closes the dialog.
 */
package dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.casttotv.screenmirroring.castwebbrowser.R;

import org.greenrobot.eventbus.EventBus;

import db.BookmarkData;
import v6.MessageEvent;

/**
 * Stores the new title of the bookmark, then asks the bookmark screen to reload (10004).
 */
public final class SaveClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BookmarkData bookmark;

    public SaveClickListener(Dialog dialog, BookmarkData bookmark) {
        this.dialog = dialog;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        String title = ((EditText) dialog.findViewById(R.id.etContent)).getText().toString().trim();
        // Rows are matched by url, not by id, so every bookmark row with that url gets the new
        // title; the event below is posted whether or not execute reports success.
        db.DBManage.execute("update bookmark_info set title = ? where url = ?", new Object[]{title, bookmark.url});
        EventBus.getDefault().post(new MessageEvent(10004, null));
        dialog.dismiss();
    }
}
