package com.obsavel.videoscreen.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.casttotv.screenmirroring.castwebbrowser.R;

import java.util.List;

/**
 * Keeps the tutorial's Previous and Next buttons in step with its page: Previous is hidden on the
 * first page and Next on the last.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final List<View> pages;
    public final Dialog dialog;

    public PageChangeListener(List<View> pages, Dialog dialog) {
        this.pages = pages;
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.<Button>findViewById(R.id.btnBrowserHowPre).setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        dialog.<Button>findViewById(R.id.btnBrowserHowNext).setVisibility(position < pages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
