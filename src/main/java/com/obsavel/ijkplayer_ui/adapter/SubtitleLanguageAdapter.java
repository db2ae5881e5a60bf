/*
 * Binds each LanguageItem row of the subtitle language dialog: its name goes into the text view
 * and its selected flag sets the check box.
 */
package com.obsavel.ijkplayer_ui.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import model.LanguageItem;

public final class SubtitleLanguageAdapter extends BaseQuickAdapter {
    public SubtitleLanguageAdapter(List<LanguageItem> list) {
        super(R.layout.item_dialog_subtitle_language, list);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so the list must hold LanguageItem objects or this cast fails.
        LanguageItem languageSelectBean = (LanguageItem) item;
        TextView nameView = (TextView) helper.itemView.findViewById(R.id.tvItemDialogSubtitleLanguage);
        nameView.setText(languageSelectBean.name);
        CheckBox checkBox = (CheckBox) helper.itemView.findViewById(R.id.cbItemDialogSubtitleLanguage);
        checkBox.setChecked(languageSelectBean.selected);
    }
}
