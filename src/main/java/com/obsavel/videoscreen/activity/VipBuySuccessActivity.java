/*
 * Shows a looping carousel of VIP feature pages, each built from a picture, a title and a
 * description, with a dot indicator and a back button. onCreate inflates six pages into a
 * ViewPager whose first and last pages repeat the opposite real ends. A page-change listener turns
 * a stop on one of those copies into a silent jump, so the loop has no edge. A Timer held in
 * autoScrollTimer moves the pager one page forward every two seconds. onResume starts it only when
 * none is running, and onPause and onDestroy cancel it and clear the field so the next resume
 * builds a fresh one.
 */
package com.obsavel.videoscreen.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.MyVpAdapter;
import com.obsavel.videoscreen.widget.RobotoMediumTextView;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import app.listeners.VipSuccessCloseListener;
import app.listeners.VipSuccessTouchListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public final class VipBuySuccessActivity extends BaseImmerseActivity {
    public static final int START_INDEX;
    public HashMap _$_findViewCache;

    public Timer autoScrollTimer;

    /**
     * Looks up a view once and keeps it in _$_findViewCache by id; the map is created on first
     * use. A null from findViewById is stored too, but get then returns null again, so such ids
     * are looked up anew on every call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    public final void startAutoScroll() {
        // A new Timer is built on each start because a cancelled java.util.Timer accepts no
        // further tasks.
        this.autoScrollTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, and a ViewPager may
                // only be changed on the main thread, so the page step is posted there.
                VipBuySuccessActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ViewPager pager = (ViewPager)VipBuySuccessActivity.this._$_findCachedViewById(R.id.vpVipDes);
                        ViewPager currentPager = (ViewPager)VipBuySuccessActivity.this._$_findCachedViewById(R.id.vpVipDes);
                        Intrinsics.checkNotNullExpressionValue(currentPager, "vpVipDes");
                        // Moves one page forward with animation; after it reaches index 5, the
                        // page-change listener jumps back to index 1.
                        pager.setCurrentItem(currentPager.getCurrentItem() + 1, true);
                    }
                });
            }
        };
        Timer timer = this.autoScrollTimer;
        if (timer != null) {
            // The first step comes after 2000 ms, then one every 2000 ms until cancel.
            timer.schedule(task, 2000L, 2000L);
        }

    }

    public final void stopAutoScroll() {
        if (this.autoScrollTimer != null) {
            Timer timer = this.autoScrollTimer;
            if (timer != null) {
                timer.cancel();
            }

            // Clearing the field is what lets onResume see that no timer runs and start a new one.
            this.autoScrollTimer = null;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_buy_vip_success);
        ((Button)this._$_findCachedViewById(R.id.btnVipBack)).setOnClickListener(new VipSuccessCloseListener(this));
        ArrayList<View> views = new ArrayList<>();
        // The three arrays run in parallel, one entry per page, and must keep the same length.
        // Real pages sit at indexes 1 to 4; index 0 repeats index 4 and index 5 repeats index 1,
        // which the page-change listener relies on.
        Integer[] images = new Integer[]{R.drawable.bg_vip_ads_04, R.drawable.bg_vip_ads_01, R.drawable.bg_vip_ads_02, R.drawable.bg_vip_ads_03, R.drawable.bg_vip_ads_04, R.drawable.bg_vip_ads_01};
        Integer[] titles = new Integer[]{R.string.str_vip_title_04, R.string.str_vip_title_01, R.string.str_vip_title_02, R.string.str_vip_title_03, R.string.str_vip_title_04, R.string.str_vip_title_01};
        Integer[] descriptions = new Integer[]{R.string.str_vip_des_04, R.string.str_vip_des_01, R.string.str_vip_des_02, R.string.str_vip_des_03, R.string.str_vip_des_04, R.string.str_vip_des_01};
        int last = images.length - 1;
        int index = 0;
        if (last >= 0) {
            while(true) {
                // Inflated with no parent; the finished views are handed to the adapter in one
                // list.
                View view = LayoutInflater.from(this).inflate(R.layout.item_vip_des, null);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                ImageView imageView = (ImageView)view.findViewById(R.id.ivItemVipDes);
                imageView.setImageResource(images[index]);
                RobotoMediumTextView titleView = (RobotoMediumTextView)view.findViewById(R.id.tvItemVipTitle);
                titleView.setText(titles[index]);
                RobotoRegularTextView descriptionView = (RobotoRegularTextView)view.findViewById(R.id.tvItemVipDes);
                descriptionView.setText(descriptions[index]);
                views.add(view);
                if (index == last) {
                    break;
                }

                ++index;
            }
        }

        MyVpAdapter adapter = new MyVpAdapter(views);
        ViewPager pager = (ViewPager)this._$_findCachedViewById(R.id.vpVipDes);
        Intrinsics.checkNotNullExpressionValue(pager, "vpVipDes");
        // With the adapter in place, the next steps open the pager on index 1, the first real
        // page, and bind the dot indicator to it.
        pager.setAdapter(adapter);
        ((ViewPager)this._$_findCachedViewById(R.id.vpVipDes)).setCurrentItem(1, false);
        ((CircleIndicator)this._$_findCachedViewById(R.id.cIndicator)).setViewPager((ViewPager)this._$_findCachedViewById(R.id.vpVipDes));
        ((ViewPager)this._$_findCachedViewById(R.id.vpVipDes)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentPosition;
            private final VipBuySuccessActivity activity;
            private final ArrayList<View> pages;

            {
                this.activity = VipBuySuccessActivity.this;
                this.pages = views;
                // Starts at 1 to match the page the pager opens on.
                this.currentPosition = 1;
            }

            // The first and last pages are copies of the opposite ends, so jump to the real page for endless scrolling
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state and 1 is the user starting to drag. With six
                // pages, resting on index 0 jumps to 6 - 2 = 4, which holds the same picture;
                // resting on index 5 jumps to 1. The jumps run without animation so the switch is
                // not seen.
                if (state == 0 || state == 1) {
                    int position = this.currentPosition;
                    if (position == 0) {
                        ((ViewPager)this.activity._$_findCachedViewById(R.id.vpVipDes)).setCurrentItem(this.pages.size() - 2, false);
                    } else if (position == this.pages.size() - 1) {
                        ((ViewPager)this.activity._$_findCachedViewById(R.id.vpVipDes)).setCurrentItem(1, false);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only records the page; the jump waits for onPageScrollStateChanged so the
                // animated move onto a copy finishes first.
                this.currentPosition = position;
            }
        });
        ((ViewPager)this._$_findCachedViewById(R.id.vpVipDes)).setOnTouchListener(new VipSuccessTouchListener(this));
    }

    @Override
    public void onDestroy() {
        this.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // stopAutoScroll does nothing when the field is already null, so calling it again from
        // onDestroy after onPause is harmless.
        this.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The null check keeps a second resume from starting a second timer alongside the first.
        if (this.autoScrollTimer == null) {
            this.startAutoScroll();
        }

        super.onResume();
    }

    static {
        START_INDEX = 0;
    }
}
