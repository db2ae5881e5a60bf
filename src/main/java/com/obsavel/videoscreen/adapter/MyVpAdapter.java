/*
 * Feeds a ViewPager from a fixed list of prebuilt page views, handing back each view itself as the
 * page's key object.
 */
package com.obsavel.videoscreen.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages a list of views. Every page counts as changed, so notifyDataSetChanged rebuilds them
 * after the list changes.
 */
public class MyVpAdapter extends PagerAdapter {
    private final List<View> views;

    public MyVpAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page lets the same view be added again later; a view still attached to a
        // parent cannot be added a second time.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
