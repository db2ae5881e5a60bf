/*
 * Keeps the VIP carousel looping by jumping, without animation, from each duplicate end page to
 * its real twin.
 */
package com.obsavel.videoscreen.activity;

import androidx.viewpager.widget.ViewPager;

import com.casttotv.screenmirroring.castwebbrowser.R;

import java.util.ArrayList;

public final class VipBuyPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Starts at 1 to match the pager's initial setCurrentItem(1, false).
     */
    public int currentPage = 1;
    public final VipBuyActivity activity;
    public final ArrayList pages;

    public VipBuyPageChangeListener(VipBuyActivity vipBuyActivity, ArrayList arrayList) {
        activity = vipBuyActivity;
        pages = arrayList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The jump runs only while idle or dragging, not while settling.
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            // With six pages, landing on 0 jumps to 4 and landing on 5 jumps to 1, each showing
            // the same content as before the jump.
            if (currentPage == 0) {
                ((ViewPager) activity.getView(R.id.vpVipDes))
                        .setCurrentItem(pages.size() - 2, false);
            } else if (currentPage == this.pages.size() - 1) {
                ((ViewPager) activity.getView(R.id.vpVipDes)).setCurrentItem(1, false);
            }
        }
    }
}
