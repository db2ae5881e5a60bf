/*
 * Fills each row of the subtitle search list with the title of one MovieInfo result; the cast in
 * convert requires the list to hold only MovieInfo objects.
 */
package com.obsavel.ijkplayer_ui.adapter;

import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.wtekiela.opensub4j.response.MovieInfo;

import java.util.List;

public final class SubtitleLoadAdapter extends BaseQuickAdapter {
    public SubtitleLoadAdapter(List<MovieInfo> data) {
        super(R.layout.item_dialog_subtitle_load_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MovieInfo movieInfo = (MovieInfo) item;
        TextView titleView = (TextView) helper.itemView.findViewById(R.id.tvItemDialogSubtitleLoadList);
        titleView.setText(movieInfo.getTitle());
    }
}
