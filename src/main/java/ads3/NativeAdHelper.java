/*
 * Fills a caller's RelativeLayout slot with one native ad, for two slots: history and studio. Each
 * slot tries three sources in a fixed order, two Google Mobile Ads loaders and then a Facebook
 * Audience Network source, and uses the first whose loaded flag is set. That ad is bound to a
 * freshly inflated layout, which replaces the slot's children. The flag is then cleared and a new
 * load started, so each loaded ad fills one display. VIP users, read from the is_vip preference,
 * get a hidden slot.
 */
package ads3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.ads.DefaultHistoryAdLoader;
import app.ads.DefaultStudioAdLoader;
import app.ads.FacebookAdLoader;
import app.ads.FbBannerAdManager;
import app.ads.HistoryNativeAdLoader;
import app.ads.StringUtils;
import app.ads.StudioNativeAdLoader;
import app.analytics.Analytics;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.cast.CastPreferences;
import y2.c4_2;

public class NativeAdHelper {
    /**
     * Shared instance set by getInstance; the class keeps no other state.
     */
    public static NativeAdHelper instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static NativeAdHelper getInstance() {
        if (instance == null) {
            instance = new NativeAdHelper();
        }
        return instance;
    }

    /**
     * Fills the history slot. If none of the three sources has its loaded flag set, the slot is
     * left exactly as it was, still showing any ad from an earlier call.
     */
    public void showHistoryNativeAd(Context context, RelativeLayout relativeLayout) {
        if (CastPreferences.getBooleanPref(context, "is_vip")) {
            // VIP users never see this slot.
            relativeLayout.setVisibility(View.GONE);
            return;
        }
        // Primary Google Mobile Ads source; it wins over the default loader and the Facebook
        // manager below.
        HistoryNativeAdLoader historyAdLoader = HistoryNativeAdLoader.getInstance();
        // The analytics event is logged as soon as the flag is set, even if the ad turns out to be
        // null.
        if (historyAdLoader.loaded) {
            Analytics.getInstance(context).logEvent("AD_HISTORY_SHOW", "书签历史原生广告展示");
            UnifiedNativeAd nativeAd = HistoryNativeAdLoader.getInstance().nativeAd;
            // A set flag with a null ad hides the slot, but the flag is still cleared and a reload
            // started below.
            if (nativeAd != null) {
                String adUnitId = HistoryNativeAdLoader.getInstance().adUnitId;
                // Inflated with a null parent, so the root's XML layout params are dropped and
                // addView later gives it the slot's default params.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.item_admob_install_mystudio, null);
                // Asset views are assigned before setNativeAd, which binds the ad to the views
                // registered at that moment. The headline passes through StringUtils.nullToEmpty
                // with the network tag and the unit id.
                unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_ad_name));
                unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_ad_paper));
                unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_ad_cover));
                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(StringUtils.nullToEmpty(nativeAd.getHeadline() + "", "admob", adUnitId));
                ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
                // The ad is cast to c4_2. When its field c is non-null, c.b is set as the icon
                // drawable; otherwise the exit_empty_photo drawable is shown.
                if (((c4_2) nativeAd).c != null) {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(((c4_2) nativeAd).c.b);
                } else {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
                }
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install));
                unifiedNativeAdView.setNativeAd(nativeAd);
                // Clearing first keeps the slot to a single ad view across repeated calls.
                relativeLayout.removeAllViews();
                relativeLayout.addView(unifiedNativeAdView);
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // Clearing the flag makes each loaded ad serve one display. While the flag stays
            // false, the next call falls through to the default loader or the Facebook manager.
            HistoryNativeAdLoader.getInstance().loaded = false;
            // The primary loader reloads with its own placementId and an empty string; the default
            // loader below reloads with only an empty string.
            HistoryNativeAdLoader.getInstance().load(context, HistoryNativeAdLoader.getInstance().placementId, "");
            return;
        }
        // Second choice, bound the same way but with the admob-def tag passed to nullToEmpty.
        DefaultHistoryAdLoader defaultHistoryAdLoader = DefaultHistoryAdLoader.getInstance();
        if (defaultHistoryAdLoader.loaded) {
            Analytics.getInstance(context).logEvent("AD_HISTORY_SHOW", "书签历史原生广告展示");
            UnifiedNativeAd nativeAd2 = DefaultHistoryAdLoader.getInstance().nativeAd;
            if (nativeAd2 != null) {
                String adUnitId2 = DefaultHistoryAdLoader.getInstance().adUnitId;
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.item_admob_install_mystudio, null);
                unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_ad_name));
                unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_ad_paper));
                unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_ad_cover));
                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(StringUtils.nullToEmpty(nativeAd2.getHeadline() + "", "admob-def", adUnitId2));
                ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd2.getBody());
                if (((c4_2) nativeAd2).c != null) {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(((c4_2) nativeAd2).c.b);
                } else {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
                }
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install));
                unifiedNativeAdView.setNativeAd(nativeAd2);
                relativeLayout.removeAllViews();
                relativeLayout.addView(unifiedNativeAdView);
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // The default loader follows the same one-display rule.
            DefaultHistoryAdLoader.getInstance().loaded = false;
            DefaultHistoryAdLoader.getInstance().load(context, "");
            return;
        }
        // Last choice: a Facebook Audience Network native ad, bound through NativeAdLayout instead
        // of UnifiedNativeAdView.
        FbBannerAdManager fbBannerAdManager = FbBannerAdManager.getInstance();
        if (fbBannerAdManager.loaded) {
            Analytics.getInstance(context).logEvent("AD_HISTORY_SHOW", "书签历史原生广告展示");
            NativeAd nativeAd3 = FbBannerAdManager.getInstance().nativeAd;
            if (nativeAd3 != null) {
                // Detaches the ad from any view it was registered with before, so it can be
                // registered with the new layout below.
                nativeAd3.unregisterView();
                String placementId = FbBannerAdManager.getInstance().placementId;
                NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(context)
                        .inflate(R.layout.item_fb_install_mystudio, null);
                TextView textView = (TextView) nativeAdLayout.findViewById(R.id.tv_ad_name);
                TextView textView2 = (TextView) nativeAdLayout.findViewById(R.id.tv_ad_paper);
                TextView textView3 = (TextView) nativeAdLayout.findViewById(R.id.btn_fb_install);
                RelativeLayout relativeLayout2 = (RelativeLayout) nativeAdLayout.findViewById(R.id.rl_ad);
                LinearLayout linearLayout = (LinearLayout) nativeAdLayout.findViewById(R.id.ad_choices);
                AdIconView adIconView = (AdIconView) nativeAdLayout.findViewById(R.id.iv_ad_cover);
                nativeAd3.downloadMedia();
                textView.setText(StringUtils.nullToEmpty(nativeAd3.getAdvertiserName(), "facebook", placementId));
                textView2.setText(nativeAd3.getAdBodyText());
                // 0 is View.VISIBLE and 4 is View.INVISIBLE. An ad without a call to action
                // therefore keeps the button's space but shows nothing there.
                textView3.setVisibility(nativeAd3.hasCallToAction() ? 0 : 4);
                textView3.setText(nativeAd3.getAdCallToAction());
                // The ad choices container is cleared, then given a new AdOptionsView for this ad
                // and layout at index 0.
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.removeAllViews();
                linearLayout.addView(new AdOptionsView(context, nativeAd3, nativeAdLayout), 0);
                // Only the options container and the install button are clickable; headline and
                // body are left out of the list.
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(linearLayout);
                arrayList.add(textView3);
                // rl_ad is the view the ad is registered on, with the AdIconView as its icon.
                nativeAd3.registerViewForInteraction(relativeLayout2, adIconView, arrayList);
                relativeLayout.removeAllViews();
                relativeLayout.addView(nativeAdLayout);
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // Reloads through loadNativeAd, the manager's own load method.
            FbBannerAdManager.getInstance().loaded = false;
            FbBannerAdManager.getInstance().loadNativeAd(context, "");
        }
    }

    /**
     * The ad rows of the video, music and recent lists show the studio native ad.
     */
    public void showNativeAd(Context context, RelativeLayout relativeLayout) {
        showStudioNativeAd(context, relativeLayout);
    }

    /**
     * Fills the studio slot like the history slot, with its own three sources and analytics event.
     * With no loaded source, the slot keeps its current contents.
     */
    public void showStudioNativeAd(Context context, RelativeLayout relativeLayout) {
        if (CastPreferences.getBooleanPref(context, "is_vip")) {
            relativeLayout.setVisibility(View.GONE);
            return;
        }
        // Priority is StudioNativeAdLoader, then DefaultStudioAdLoader, then FacebookAdLoader.
        StudioNativeAdLoader studioAdLoader = StudioNativeAdLoader.getInstance();
        if (studioAdLoader.loaded) {
            Analytics.getInstance(context).logEvent("AD_STUDIO_LOAD", "工作室原生广告展示");
            UnifiedNativeAd nativeAd = StudioNativeAdLoader.getInstance().nativeAd;
            // A set flag with a null ad hides the slot, yet the flag is still cleared and a reload
            // started.
            if (nativeAd != null) {
                String adUnitId = StudioNativeAdLoader.getInstance().adUnitId;
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.item_admob_install_mystudio, null);
                unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_ad_name));
                unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_ad_paper));
                unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_ad_cover));
                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(StringUtils.nullToEmpty(nativeAd.getHeadline() + "", "admob", adUnitId));
                ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
                if (((c4_2) nativeAd).c != null) {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(((c4_2) nativeAd).c.b);
                } else {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
                }
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install));
                unifiedNativeAdView.setNativeAd(nativeAd);
                relativeLayout.removeAllViews();
                relativeLayout.addView(unifiedNativeAdView);
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // Same one-display rule: the flag is cleared and a load started with the loader's
            // placementId.
            StudioNativeAdLoader.getInstance().loaded = false;
            StudioNativeAdLoader.getInstance().load(context, StudioNativeAdLoader.getInstance().placementId, "");
            return;
        }
        DefaultStudioAdLoader defaultStudioAdLoader = DefaultStudioAdLoader.getInstance();
        if (defaultStudioAdLoader.loaded) {
            Analytics.getInstance(context).logEvent("AD_STUDIO_LOAD", "工作室原生广告展示");
            UnifiedNativeAd nativeAd2 = DefaultStudioAdLoader.getInstance().nativeAd;
            if (nativeAd2 != null) {
                String adUnitId2 = DefaultStudioAdLoader.getInstance().adUnitId;
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.item_admob_install_mystudio, null);
                unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_ad_name));
                unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_ad_paper));
                unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_ad_cover));
                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(StringUtils.nullToEmpty(nativeAd2.getHeadline() + "", "admob-def", adUnitId2));
                ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd2.getBody());
                if (((c4_2) nativeAd2).c != null) {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(((c4_2) nativeAd2).c.b);
                } else {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
                }
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install));
                unifiedNativeAdView.setNativeAd(nativeAd2);
                relativeLayout.removeAllViews();
                relativeLayout.addView(unifiedNativeAdView);
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            DefaultStudioAdLoader.getInstance().loaded = false;
            // The default studio loader reloads with only an empty string, as the default history
            // loader does.
            DefaultStudioAdLoader.getInstance().load(context, "");
            return;
        }
        // The Facebook fallback for this slot comes from FacebookAdLoader, not the
        // FbBannerAdManager used by the history slot.
        FacebookAdLoader facebookAdLoader = FacebookAdLoader.getInstance();
        if (facebookAdLoader.loaded) {
            Analytics.getInstance(context).logEvent("AD_STUDIO_LOAD", "工作室原生广告展示");
            NativeAd nativeAd3 = FacebookAdLoader.getInstance().nativeAd;
            if (nativeAd3 != null) {
                // Unregistering first lets the same ad object be bound again to the freshly
                // inflated NativeAdLayout.
                nativeAd3.unregisterView();
                String placementId = FacebookAdLoader.getInstance().placementId;
                NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(context)
                        .inflate(R.layout.item_fb_install_mystudio, null);
                TextView textView = (TextView) nativeAdLayout.findViewById(R.id.tv_ad_name);
                TextView textView2 = (TextView) nativeAdLayout.findViewById(R.id.tv_ad_paper);
                TextView textView3 = (TextView) nativeAdLayout.findViewById(R.id.btn_fb_install);
                RelativeLayout relativeLayout2 = (RelativeLayout) nativeAdLayout.findViewById(R.id.rl_ad);
                LinearLayout linearLayout = (LinearLayout) nativeAdLayout.findViewById(R.id.ad_choices);
                AdIconView adIconView = (AdIconView) nativeAdLayout.findViewById(R.id.iv_ad_cover);
                nativeAd3.downloadMedia();
                textView.setText(StringUtils.nullToEmpty(nativeAd3.getAdvertiserName(), "facebook", placementId));
                textView2.setText(nativeAd3.getAdBodyText());
                // Same rule as the history slot: the button is INVISIBLE, not GONE, when there is
                // no call to action.
                textView3.setVisibility(nativeAd3.hasCallToAction() ? 0 : 4);
                textView3.setText(nativeAd3.getAdCallToAction());
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.removeAllViews();
                linearLayout.addView(new AdOptionsView(context, nativeAd3, nativeAdLayout), 0);
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(linearLayout);
                arrayList.add(textView3);
                // Clicks register on the options container and the install button only.
                nativeAd3.registerViewForInteraction(relativeLayout2, adIconView, arrayList);
                relativeLayout.removeAllViews();
                relativeLayout.addView(nativeAdLayout);
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // While this flag stays false, a later call shows nothing from this source.
            FacebookAdLoader.getInstance().loaded = false;
            FacebookAdLoader.getInstance().loadAd(context, "");
        }
    }
}
