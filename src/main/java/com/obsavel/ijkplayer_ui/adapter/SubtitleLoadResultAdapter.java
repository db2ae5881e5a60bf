/*
 * Shows each SubtitleInfo result as its file name, a space and its language, with the language
 * part colored from a color resource. BaseQuickAdapter calls convert once per row, and the
 * adapter's own context resolves the color.
 */
package com.obsavel.ijkplayer_ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import java.util.List;

public final class SubtitleLoadResultAdapter extends BaseQuickAdapter {

    public SubtitleLoadResultAdapter(List<SubtitleInfo> data) {
        super(R.layout.item_dialog_subtitle_load_result_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SubtitleInfo subtitleInfo = (SubtitleInfo) item;
        // Lengths are taken so the span can start right after the name and the space: file "a.srt"
        // (5) and language "eng" (3) give a span from 6 to 9, exactly covering "eng".
        int fileNameLength = subtitleInfo.getFileName().length();
        int languageLength = subtitleInfo.getLanguage().length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(subtitleInfo.getFileName()).append(" ").append(subtitleInfo.getLanguage());
        Context context = getContext();

        // Color the language part that follows the file name and the space
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3d3d3d)), fileNameLength + 1, fileNameLength + languageLength + 1, 33);
        TextView resultView = (TextView) helper.itemView.findViewById(R.id.tvItemDialogSubtitleLoadResultList);
        resultView.setText((CharSequence) builder);
    }
}
