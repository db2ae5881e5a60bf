package com.obsavel.videoscreen.activity;

import androidx.viewpager.widget.ViewPager;

import com.casttotv.screenmirroring.castwebbrowser.R;

import java.util.ArrayList;

/**
 * Wraps the carousel. Landing on the leading copy (0) jumps to size-2 (4 for 6 pages), and landing
 * on the trailing copy (5) jumps to 1.
 */
public final class VipBuyActivity$initView$2 implements ViewPager.OnPageChangeListener {
    /**
     * Starts at 1 to match the pager's initial setCurrentItem(1, false).
     */
    public int currentPage = 1;
    public final VipBuyActivity activity;
    public final ArrayList pages;

    public VipBuyActivity$initView$2(VipBuyActivity vipBuyActivity, ArrayList arrayList) {
        activity = vipBuyActivity;
        pages = arrayList;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        this.currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // The jump runs only in states 0 and 1, not during other states.
        if (i == 0 || i == 1) {
            int i2 = currentPage;
            if (i2 == 0) {
                ((ViewPager) activity.getView(R.id.vpVipDes))
                        .setCurrentItem(pages.size() - 2, false);
            } else if (i2 == this.pages.size() - 1) {
                ((ViewPager) activity.getView(R.id.vpVipDes)).setCurrentItem(1, false);
            }
        }
    }
}
