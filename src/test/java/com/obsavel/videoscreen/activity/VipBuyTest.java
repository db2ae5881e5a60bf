/*
 * Exercises the VIP purchase screen and the purchase restore run when MainActivity starts, all
 * under Robolectric, with the app's billing singletons reset before each test. A subscriber on the
 * default EventBus records every MessageEvent code, so tests can check which notices were posted.
 * Left alone, the screen uses the billing client it builds itself, which produces no prices and
 * leaves is_vip off. One test swaps in PaidBillingClient, whose store turns each buy into an owned
 * purchase posted to the main looper, then checks the preference, the event, the screen closing
 * and the toolbar's VIP route.
 */
package com.obsavel.videoscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.BillingManager;
import app.billing.observer.BillingViewModel;
import app.cast.CastPreferences;
import v6.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class VipBuyTest {
    /**
     * Filled by onEvent in arrival order; aPaidPurchaseSetsVipAndPostsTheChange asserts it equals
     * exactly [10010], so a repeated post would fail that test.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Set only by open(); tearDown winds the activity down when it is non-null.
     */
    private ActivityController<VipBuyActivity> controller;

    /** An app store in which every purchase goes through: test code only. */
    static class PaidBillingClient extends b_2 {
        /**
         * Every purchase made through this client, so b can report them back as owned.
         */
        private final List<Purchase> owned = new ArrayList<>();

        PaidBillingClient(Context context, PurchasesUpdatedListener listener) {
            super(context, listener);
            h = true;
            k = true;
            // The lambda stored here builds a purchase whose productId is the requested sku,
            // records it in owned, and answers with a Bundle whose RESPONSE_CODE is OK.
            f = (apiVersion, packageName, sku, skuType, extraParams) -> {
                try {
                    Purchase purchase = new Purchase("{\"productId\":\"" + sku
                            + "\",\"orderId\":\"GPA.1\",\"purchaseTime\":1,\"purchaseToken\":\"t\"}", "s");
                    owned.add(purchase);
                    // The update is posted rather than called, so the listener runs only when the
                    // test idles the main looper, after the reply bundle has been returned.
                    mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                            new BillingResult(OK, ""), Collections.singletonList(purchase)));
                } catch (JSONException e) {
                    // A malformed purchase string fails the test instead of being swallowed.
                    throw new AssertionError(e);
                }
                Bundle reply = new Bundle();
                reply.putInt("RESPONSE_CODE", OK);
                return reply;
            };
        }

        @Override
        public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
            // Details are built on the spot for every requested sku, each with type subs and price
            // $2.99, and are delivered through a main-looper post like the purchase update.
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : skus) {
                    details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"$2.99\"}"));
                }
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(OK, ""), details));
        }

        /** Connected from the start. */
        @Override
        public boolean a() {
            return true;
        }

        @Override
        public Purchase.a_2 b(String skuType) {
            // The list is copied, so buys made later don't change a result already handed out.
            return new Purchase.a_2(new BillingResult(OK, ""), new ArrayList<>(owned));
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.code);
    }

    @Before
    public void setUp() {
        // BillingManager is a process-wide singleton, so its view model would keep the previous
        // test's client, owner, callback and cached sku details unless they are cleared here.
        BillingViewModel model = BillingManager.getInstance().billingViewModel;
        model.billingClient = null;
        model.lifecycleOwner = null;
        model.billingCallback = null;
        model.skuDetailsMap.clear();
        // With the lifecycle singleton nulled, open() leads to a fresh one, which the
        // paid-purchase test then reaches through the view model.
        BillingClientLifecycle.instance = null;
        // These are the two subscription ids the screen works with; List.of is wrapped so the
        // field holds a mutable list.
        BillingManager.getInstance().buySubList = new ArrayList<>(List.of("casttotv.month.3", "casttotv.year.3"));
        // Registering before any activity starts means events posted during onCreate are caught as
        // well.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // Pause, stop and destroy are run so the activity doesn't stay alive into the next
            // test.
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(VipBuyActivity.class).setup();
        // Runs posted work, such as sku detail responses, before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void buyMonthly() {
        controller.get().findViewById(R.id.rlVipPriceMonth).performClick();
        // Purchase updates arrive by main-looper post, so idling here delivers them before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyingWithTheUnpaidStoreLeavesVipOff() {
        Application app = RuntimeEnvironment.getApplication();
        open();
        // The description pager must hold six pages.
        assertEquals(6, ((androidx.viewpager.widget.ViewPager) controller.get().findViewById(R.id.vpVipDes)).getAdapter().getCount());
        buyMonthly();
        // With the default client nothing is bought: is_vip stays false and the screen stays open.
        assertFalse(CastPreferences.getBooleanPref(app, "is_vip"));
        assertFalse(controller.get().isFinishing());
        // No prices: the layout's text stays.
        assertEquals(app.getString(R.string.str_vip_month_default),
                ((TextView) controller.get().findViewById(R.id.tvVipPriceMonth)).getText().toString());
    }

    @Test
    public void theRestoreAtStartLeavesVipOffAndPostsTheChange() {
        // Starting MainActivity triggers the restore; with nothing owned VIP stays off, yet event
        // 10010 is still posted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CastPreferences.getBooleanPref(main.get(), "is_vip"));
        assertTrue(events.contains(10010));
        main.pause().stop().destroy();
    }

    @Test
    public void thePrivacyLinkOpensThePolicyPage() {
        open();
        TextView privacy = controller.get().findViewById(R.id.tvVipPrivacy);
        Spanned text = (Spanned) privacy.getText();
        // The first clickable span is clicked directly, because clicking the TextView itself does
        // not dispatch to a span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(privacy);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPaidPurchaseSetsVipAndPostsTheChange() {
        open();
        // The lifecycle exists only after open(), so the client swap must follow it; the lifecycle
        // is passed as the listener so the posted purchase update reaches it.
        BillingClientLifecycle lifecycle = BillingManager.getInstance().billingViewModel.billingClient;
        lifecycle.billingClient = new PaidBillingClient(controller.get(), lifecycle);
        buyMonthly();
        assertTrue(CastPreferences.getBooleanPref(controller.get(), "is_vip"));
        // Exactly one 10010 event, so the purchase posts the change once.
        assertEquals(List.of(10010), events);
        assertTrue(controller.get().isFinishing());
        // The toolbar's VIP item now leads to the VIP page instead of the purchase page.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With is_vip now true, the toolbar's VIP item must start VipBuySuccessActivity.
        shadowOf(main.get()).clickMenuItem(R.id.action_vip);
        assertEquals(VipBuySuccessActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.pause().stop().destroy();
    }
}
