/*
 * Lists bookmarks in a RecyclerView, mixed with native ad rows. Each BookmarkData's type picks the
 * row: 0 gives a title-and-url row with a click area and a more button, and any other value gives
 * an ad container that NativeAdHelper fills. getItemViewType passes the type on so that
 * onCreateViewHolder inflates the matching layout. onBindViewHolder checks the type again before
 * binding.
 */
package com.obsavel.videoscreen.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import ads3.NativeAdHelper;

import app.player.listeners.ViewInflater;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import listeners.BookmarkItemClickListener;
import listeners.BookmarkItemClickListenerAlt;

import db.BookmarkData;

public final class BookmarkListAdapter extends BaseAdapter {
    public final ArrayList<BookmarkData> items;

    public BookmarkListAdapter(ArrayList<BookmarkData> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // The caller's list is kept by reference; getItemCount and binding read it live.
        items = dataList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BookmarkData item = items.get(position);
        // The returned type becomes viewType in onCreateViewHolder: 0 for a bookmark row, anything
        // else for an ad row.
        return item.type;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (items.get(position).type==0){
            BookmarkData item = items.get(position);
            RobotoRegularTextView tvBookmarkTitle = (RobotoRegularTextView) holder.itemView.findViewById(R.id.tvBookmarkTitle);
            Intrinsics.checkNotNullExpressionValue(tvBookmarkTitle, "holder.itemView.tvBookmarkTitle");
            tvBookmarkTitle.setText(item.title);
            RobotoRegularTextView tvBookmarkUrl = (RobotoRegularTextView) holder.itemView.findViewById(R.id.tvBookmarkUrl);
            Intrinsics.checkNotNullExpressionValue(tvBookmarkUrl, "holder.itemView.tvBookmarkUrl");
            tvBookmarkUrl.setText(item.url);

            ConstraintLayout cLBookmarkItem = (ConstraintLayout) holder.itemView.findViewById(R.id.cLBookmarkItem);
            // Both listeners receive this adapter and the position this row had when it was bound.
            cLBookmarkItem.setOnClickListener(new BookmarkItemClickListener(this, position));
            Button btnBookmarkMore = (Button) holder.itemView.findViewById(R.id.btnBookmarkMore);
            btnBookmarkMore.setOnClickListener(new BookmarkItemClickListenerAlt(this, position));

        }else {
            RelativeLayout rLItemAds = (RelativeLayout) holder.itemView.findViewById(R.id.rlItemAds);
            // Ad rows use nothing from their BookmarkData; the ad helper fills rlItemAds using the
            // row's context.
            NativeAdHelper.getInstance().showHistoryNativeAd(holder.itemView.getContext(), rLItemAds);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Must agree with onBindViewHolder: a type-0 row needs the bookmark layout's views, and
        // every other type needs rlItemAds from item_ads.
        return viewType==0?new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_bookmark_list, parent, false, "LayoutInflater.from(pare…okmark_list,parent,false)")):new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_ads, parent, false, "LayoutInflater.from(pare…ut.item_ads,parent,false)"));
    }

}
