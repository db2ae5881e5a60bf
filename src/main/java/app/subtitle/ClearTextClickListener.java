/*
 * Click handler that empties the etSubtitleLoad text field inside the dialog it was built with.
 */
package app.subtitle;

import android.view.View;
import android.widget.EditText;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.playerui.FullWidthDialog;

public final class ClearTextClickListener implements View.OnClickListener {
    public final FullWidthDialog dialog;

    public ClearTextClickListener(FullWidthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The field is looked up in the dialog on every click, so the dialog's layout must contain
        // etSubtitleLoad.
        EditText editText = (EditText) this.dialog.findViewById(R.id.etSubtitleLoad);
        editText.getText().clear();
    }
}
