/*
 * Binds a RecyclerView list that mixes recent media entries with native ad rows, choosing the row
 * kind from each RecentItem's type field: 0 inflates and fills item_recent_list, and any other
 * value inflates item_ads, which NativeAdHelper fills with an ad. Media rows show name, formatted
 * duration and extension, plus a WxH label and a Glide thumbnail for video MIME types, or a fixed
 * music image otherwise. On every bind, the editMode flag and the selectedPositions set decide
 * whether a row shows a checkbox (checked when its position is in the set) or an option button.
 * The row listeners are built with this adapter and, except the long-click one, the row position.
 */
package com.obsavel.videoscreen.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import ads3.NativeAdHelper;

import app.cast.TimeUtils;

import app.player.listeners.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;

import listeners.RecentItemClickListener;
import listeners.RecentItemClickListenerAlt;
import listeners.RecentItemLongClickListener;
import listeners.RecentCheckClickListener;


import app.model.RecentItem;

public final class RecentListAdapter extends BaseAdapter {
    /**
     * Stored by reference, so the caller's list is the one read by getItemCount, getItemViewType
     * and both bind paths; RecyclerView must be notified whenever it changes.
     */
    public final ArrayList<RecentItem> dataList;
    /**
     * Holds adapter positions, not items, and is read on each bind of a media row; starts empty.
     */
    public HashSet<Integer> selectedPositions;
    /**
     * When true, media rows show the selection checkbox and hide the option button; it is read
     * only while binding, so visible rows change only when rebound.
     */
    public boolean editMode;

    public RecentListAdapter(final ArrayList<RecentItem> dataList) {
        super();
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.dataList = dataList;
        //初始化数据
        selectedPositions = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 0 marks a media row and any other value an ad row; onCreateViewHolder and
        // onBindViewHolder both branch on this same value.
        return this.dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MyViewHolder myHolder = holder;
        Intrinsics.checkNotNullParameter(myHolder, "holder");
        if (dataList.get(position).type != 0) {
            final NativeAdHelper nativeAdHelper = NativeAdHelper.getInstance();
            final Context context = myHolder.itemView.getContext();
            final RelativeLayout rlItemAds = myHolder.itemView.findViewById(R.id.rlItemAds);
            // Each bind of an ad row asks the helper again for an ad in this container; the
            // adapter keeps no ad state.
            nativeAdHelper.showHistoryNativeAd(context, rlItemAds);
        } else {
            final RecentItem recentItem = this.dataList.get(position);
            Intrinsics.checkNotNullExpressionValue(recentItem, "dataList[position]");
            final RecentItem item = recentItem;
            ((TextView) ((RobotoRegularTextView) myHolder.itemView.findViewById(R.id.tvRecentName)))
                    .setText(item.name);
            ((TextView) ((RobotoRegularTextView) myHolder.itemView.findViewById(R.id.tvRecentDuration)))
                    .setText(TimeUtils.formatDurationMs(item.duration));
            ((TextView) ((RobotoRegularTextView) myHolder.itemView.findViewById(R.id.tvRecentExt)))
                    .setText(item.ext);
            String thumbnailURI;
            // Case-sensitive substring test: "video/mp4" takes this branch, while "audio/mpeg" or
            // an upper-case "VIDEO/MP4" falls to the music-image branch.
            if (kotlin.text.StringsKt.contains(item.mimeType, "video", false)) {
                ((TextView) ((RobotoRegularTextView) myHolder.itemView.findViewById(R.id.tvRecentRatio)))
                        .setVisibility(View.VISIBLE);
                ((TextView) ((RobotoRegularTextView) myHolder.itemView.findViewById(R.id.tvRecentRatio)))
                        .setText(TextUtils.concat(String.valueOf(item.width), "x", String.valueOf(item.height)));
                // The label above joins width and height with an x, so 1920 and 1080 give
                // "1920x1080"; the thumbnail is then requested at dp_83 by dp_64 in pixels so
                // Glide decodes it at row size.
                final int dimensionPixelOffset = myHolder.itemView.getResources()
                        .getDimensionPixelOffset(R.dimen.dp_83);
                final int dimensionPixelOffset2 = myHolder.itemView.getResources()
                        .getDimensionPixelOffset(R.dimen.dp_64);
                final RequestManager with = Glide
                        .with(myHolder.itemView.getContext());
                thumbnailURI = item.path;
                Uri uri = null;
                // A null or empty path leaves uri null and Glide is still called with it; a parse
                // exception is only logged and also leaves uri null.
                if (!android.text.TextUtils.isEmpty(thumbnailURI)) {
                    try {
                        final Uri parse = Uri.parse(thumbnailURI);
                        uri = parse;
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                with.load(uri).override(dimensionPixelOffset, dimensionPixelOffset2)
                        .into((ImageView) myHolder.itemView.findViewById(R.id.ivRecent));
            } else {
                ((TextView) ((RobotoRegularTextView) myHolder.itemView.findViewById(R.id.tvRecentRatio)))
                        .setVisibility(View.GONE);
                ((ImageView) myHolder.itemView.findViewById(R.id.ivRecent))
                        .setImageResource(R.drawable.bg_music);
            }

            final CheckBox checkBox = myHolder.itemView.findViewById(R.id.cbRecentChoose);
            // Rows are recycled, so the checked state and the visibility pair below are set in
            // both directions on each bind; otherwise a previous row's state would carry over.
            checkBox.setChecked(selectedPositions.contains(position));
            if (editMode) {
                ((CheckBox) myHolder.itemView.findViewById(R.id.cbRecentChoose))
                        .setVisibility(View.VISIBLE);
                ((Button) myHolder.itemView.findViewById(R.id.btnRecentOpt))
                        .setVisibility(View.GONE);
            } else {
                ((CheckBox) myHolder.itemView.findViewById(R.id.cbRecentChoose))
                        .setVisibility(View.GONE);
                ((Button) myHolder.itemView.findViewById(R.id.btnRecentOpt))
                        .setVisibility(View.VISIBLE);
            }

            ((ConstraintLayout) myHolder.itemView.findViewById(R.id.cLRecentItem))
                    .setOnClickListener(new RecentItemClickListener(this, position));
            ((Button) myHolder.itemView.findViewById(R.id.btnRecentOpt))
                    .setOnClickListener(new RecentItemClickListenerAlt(this, position));
            ((ConstraintLayout) myHolder.itemView.findViewById(R.id.cLRecentItem))
                    .setOnLongClickListener(new RecentItemLongClickListener(this));
            ((CheckBox) myHolder.itemView.findViewById(R.id.cbRecentChoose))
                    .setOnClickListener(new RecentCheckClickListener(this, position));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType comes from getItemViewType: 0 inflates the media row layout and anything else
        // the ad layout, matching the split in onBindViewHolder.
        return viewType == 0 ? new MyViewHolder(
                ViewInflater.inflateView(viewGroup, R.layout.item_recent_list, viewGroup, false,
                        "LayoutInflater.from(pare"
                                + "\u2026recent_list,parent,false)")) :
                new MyViewHolder(
                        ViewInflater.inflateView(viewGroup, R.layout.item_ads, viewGroup, false,
                                "LayoutInflater.from(pare"
                                        + "\u2026ut.item_ads,parent,false)"));
    }
}
