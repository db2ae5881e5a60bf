/*
 * Runs the VIP purchase screen: a looping ViewPager carousel of six inflated pages, an auto-scroll
 * Timer, a privacy-policy link, and month and year price rows. The page list repeats the last real
 * page at the front and the first real page at the back. The pager starts on index 1, and
 * VipBuyPageChangeListener jumps from either copy to its twin without animation, so swiping seems
 * endless. The Timer is created in onResume when absent, and cancelled and cleared in onPause and
 * onDestroy. Prices show at once from any cached SkuDetails, and queryPrices gets a
 * VipPriceUpdater.
 */
package com.obsavel.videoscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.SkuDetails;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.adapter.MyVpAdapter;
import com.obsavel.videoscreen.widget.RobotoMediumTextView;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import app.listeners.VipBuyCloseListener;
import app.listeners.VipBuyTouchListener;
import app.listeners.PrivacyPolicySpan;
import app.listeners.VipMonthClickListener;
import app.listeners.VipYearClickListener;
import app.listeners.VipPriceUpdater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import app.analytics.Analytics;

import app.billing.BillingManager;

public final class VipBuyActivity extends BaseImmerseActivity {
    public static final int DEFAULT_FROM_TYPE = 0;
    /**
     * Read from the fromType extra. Only 1 logs the SUB_SHOW_ACTIVE analytics event; any other
     * value logs SUB_SHOW.
     */
    public int fromType;
    public HashMap viewCache;

    /**
     * Null whenever scrolling is stopped. onResume uses that to decide whether to start a new
     * Timer.
     */
    public Timer autoScrollTimer;

    /**
     * Launches without a fromType extra, so the screen falls back to DEFAULT_FROM_TYPE.
     */
    public static final void start(Context context) {
        context.startActivity(new Intent(context, VipBuyActivity.class));
    }

    /**
     * Caches views by id, calling findViewById only until a non-null result is stored.
     */
    public View getView(int i) {
        if (viewCache == null) { viewCache = new HashMap(); }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public final void startAutoScroll() {
        // A fresh Timer is created on each start, since a cancelled java.util.Timer cannot take
        // new tasks.
        autoScrollTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the page change is posted to the
                // UI thread.
                VipBuyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ViewPager pager = (ViewPager) VipBuyActivity.this.getView(R.id.vpVipDes);
                        ViewPager currentPager = (ViewPager) VipBuyActivity.this.getView(R.id.vpVipDes);
                        // Moves forward one page with animation. Reaching the last index, 5, lets
                        // the page-change listener fold back to 1.
                        pager.setCurrentItem(currentPager.getCurrentItem() + 1, true);
                    }
                });
            }
        };
        Timer timer = autoScrollTimer;
        // The first tick comes after 2000 ms, then one every 2000 ms.
        if (timer != null) { timer.schedule(timerTask, 2000, 2000); }
    }

    public final void stopAutoScroll() {
        Timer timer = autoScrollTimer;
        if (timer != null) {
            if (timer != null) { timer.cancel(); }
            // Clearing the field lets onResume start a new Timer after a pause.
            autoScrollTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_buy_vip);

        int intExtra = getIntent().getIntExtra("fromType", DEFAULT_FROM_TYPE);
        fromType = intExtra;
        if (intExtra == 1) {
            Analytics.getInstance(this).logEvent("SUB_SHOW_ACTIVE", "\u4e3b\u52a8\u5f39\u51fa\u8ba2\u9605\u5c55\u793a");
        } else {
            Analytics.getInstance(this).logEvent("SUB_SHOW", "\u8ba2\u9605\u9875\u5c55\u793a");
        }

        ((Button) getView(R.id.btnVipBack)).setOnClickListener(new VipBuyCloseListener(this));
        ArrayList arrayList = new ArrayList();
        // Six pages from four real ones: 04, 01, 02, 03, then 04 and 01 again. Index 0 duplicates
        // index 4 and index 5 duplicates index 1, which the wraparound jumps rely on. The three
        // arrays must stay aligned by index.
        Integer[] numArr = {Integer.valueOf(R.drawable.bg_vip_ads_04),
                Integer.valueOf(R.drawable.bg_vip_ads_01), Integer.valueOf(R.drawable.bg_vip_ads_02),
                Integer.valueOf(R.drawable.bg_vip_ads_03),
                Integer.valueOf(R.drawable.bg_vip_ads_04),
                Integer.valueOf(R.drawable.bg_vip_ads_01)};

        Integer[] numArr2 = {Integer.valueOf(R.string.str_vip_title_04),
                Integer.valueOf(R.string.str_vip_title_01),
                Integer.valueOf(R.string.str_vip_title_02),
                Integer.valueOf(R.string.str_vip_title_03),
                Integer.valueOf(R.string.str_vip_title_04),
                Integer.valueOf(R.string.str_vip_title_01)};

        Integer[] numArr3 = {Integer.valueOf(R.string.str_vip_des_04),
                Integer.valueOf(R.string.str_vip_des_01),
                Integer.valueOf(R.string.str_vip_des_02),
                Integer.valueOf(R.string.str_vip_des_03),
                Integer.valueOf(R.string.str_vip_des_04),
                Integer.valueOf(R.string.str_vip_des_01)};

        // The bound of 6 matches the array length. Each page is inflated without a parent and
        // added to the list that the adapter and the page listener share.
        for (int i = 0; i < 6; i ++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_vip_des, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.ivItemVipDes);
            imageView.setImageResource(numArr[i].intValue());
            ((RobotoMediumTextView) inflate.findViewById(R.id.tvItemVipTitle))
                    .setText(numArr2[i].intValue());
            ((RobotoRegularTextView) inflate.findViewById(R.id.tvItemVipDes))
                    .setText(numArr3[i].intValue());
            arrayList.add(inflate);
        }

        MyVpAdapter myVpAdapter = new MyVpAdapter(arrayList);
        ViewPager viewPager = (ViewPager) getView(R.id.vpVipDes);
        // Once the adapter is set, the pager is moved to index 1, the first real page, without
        // animation.
        viewPager.setAdapter(myVpAdapter);
        ((ViewPager) getView(R.id.vpVipDes)).setCurrentItem(1, false);
        ((CircleIndicator) getView(R.id.cIndicator))
                .setViewPager((ViewPager) getView(R.id.vpVipDes));
        ((ViewPager) getView(R.id.vpVipDes))
                .addOnPageChangeListener(new VipBuyPageChangeListener(this, arrayList));

        ((ViewPager) getView(R.id.vpVipDes)).setOnTouchListener(new VipBuyTouchListener(this));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getText(R.string.str_vip_privacy));
        // The span covers the whole privacy text. LinkMovementMethod on the view is what lets a
        // tap reach the span.
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(this),
                0, spannableStringBuilder.length(), 33);
        RobotoRegularTextView robotoRegularTextView =
                (RobotoRegularTextView) getView(R.id.tvVipPrivacy);
        robotoRegularTextView.setMovementMethod(LinkMovementMethod.getInstance());
        ((RobotoRegularTextView) getView(R.id.tvVipPrivacy)).append(spannableStringBuilder);

        ((RelativeLayout) getView(R.id.rlVipPriceMonth))
                .setOnClickListener(new VipMonthClickListener(this));
        ((RelativeLayout) getView(R.id.rlVipPriceYear))
                .setOnClickListener(new VipYearClickListener(this));
        // Requests fresh prices. The cached lookups below fill the rows now if details are already
        // held; otherwise the layout's own text stays.
        BillingManager.getInstance().queryPrices(this, new VipPriceUpdater(this));

        // Price Month
        SkuDetails skuDetails = BillingManager.getInstance().getSkuDetails("casttotv.month.3");
        if (skuDetails != null) {
            RobotoRegularTextView robotoRegularTextView2 =
                    (RobotoRegularTextView) getView(R.id.tvVipPriceMonth);
            String string = getResources().getString(R.string.str_vip_month);
            Object[] objArr = {skuDetails.a()};
            // The string returned by a() fills the month format string. Arrays.copyOf only copies
            // the one-element argument array.
            String format = java.lang.String.format(string, Arrays.copyOf(objArr, objArr.length));
            robotoRegularTextView2.setText(format);
        }

        // Price year
        SkuDetails skuDetails2 = BillingManager.getInstance().getSkuDetails("casttotv.year.3");
        // Same formatting for the year product, written to a medium-weight text view.
        if (skuDetails2 != null) {
            RobotoMediumTextView robotoMediumTextView =
                    (RobotoMediumTextView) getView(R.id.tvVipPriceYear);
            String string2 = getResources().getString(R.string.str_vip_year);
            Object[] objArr2 = {skuDetails2.a()};
            String format2 = java.lang.String.format(string2, Arrays.copyOf(objArr2, objArr2.length));
            robotoMediumTextView.setText(format2);
        }

    }

    @Override
    public void onDestroy() {
        // Cancels the Timer so its task stops posting page changes once the activity is gone.
        stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops scrolling while the screen is hidden, and onResume restarts it.
        stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Starting only when the field is null keeps a single Timer running. On first launch,
        // scrolling begins here.
        if (autoScrollTimer == null) { startAutoScroll(); }
        super.onResume();
    }
}
