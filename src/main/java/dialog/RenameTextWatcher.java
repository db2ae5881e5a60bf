/*
 * Watches the rename field of the bookmark dialog and, after every edit, turns the dialog's tvSave
 * view on or off.
 */
package dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BookMarkActivity;

/**
 * Save is enabled only while the new name is not blank.
 */
public final class RenameTextWatcher implements TextWatcher {
    public final Dialog dialog;
    public final BookMarkActivity activity;

    public RenameTextWatcher(Dialog dialog, BookMarkActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means a name made only of spaces counts as empty: "  " leaves Save
        // disabled, while " a " enables it. The tvSave view is looked up in the dialog on every
        // change.
        dialog.findViewById(R.id.tvSave).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
