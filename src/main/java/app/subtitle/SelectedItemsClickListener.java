/*
 * Click handler for a language list: it joins the codes and names of the selected LanguageItems
 * into comma-separated strings, passes both to the callback and then closes the dialog.
 */
package app.subtitle;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.playerui.FullWidthDialog;
import model.LanguageItem;

public final class SelectedItemsClickListener implements View.OnClickListener {
    public final SubtitleDialogs.LanguageSelectionListener callback;
    public final Context context;
    public final FullWidthDialog dialog;
    public final List items;

    public SelectedItemsClickListener(List list, SubtitleDialogs.LanguageSelectionListener languageSelectionListener, Context context, FullWidthDialog fullWidthDialog) {
        this.items = list;
        this.callback = languageSelectionListener;
        this.context = context;
        this.dialog = fullWidthDialog;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        int size = this.items.size();
        // Each selected item is prefixed with a comma; with en and fr selected, codes becomes
        // ",en,fr" before its first character is removed.
        for (int i = 0; i < size; i++) {
            LanguageItem languageItem = (LanguageItem) this.items.get(i);
            if (languageItem.selected) {
                codes.append(",");
                codes.append(languageItem.code);
                names.append(",");
                names.append(languageItem.name);
            }
        }

        // When no item is selected, nothing is reported, but the dialog is still dismissed below.
        if (codes.length() > 0) {
            // drop the leading separator
            codes.deleteCharAt(0);
            names.deleteCharAt(0);
            this.callback.onLanguageSelected(this.context, names.toString(), codes.toString());
        }
        this.dialog.dismiss();
    }
}
