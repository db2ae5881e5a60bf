/*
 * Builds the home screen: a paged grid of shortcut tiles (an IPTV entry, seven fixed web sites and
 * an optional "AD" tile), six media and history entries, and a URL field. Every navigating click
 * first offers an interstitial ad through InterstitialAdHelper. If no ad is shown, the action runs
 * at once; if one is shown, the target is kept in pendingClickPosition and replayed when an
 * AdEvent with code 1002 arrives on the EventBus. Other bus events add or remove the trailing "AD"
 * tile based on the "is_vip" preference and whether any of three native ad loaders has an ad
 * ready. Tapping that tile opens a dialog filled from the first loader that has an ad.
 */
package com.obsavel.videoscreen.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import org.greenrobot.eventbus.EventBus

import com.bumptech.glide.Glide
import com.casttotv.screenmirroring.castwebbrowser.R
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.obsavel.videoscreen.activity.BookMarkActivity
import com.obsavel.videoscreen.activity.BrowserActivity
import com.obsavel.videoscreen.activity.HistoryActivity
import com.obsavel.videoscreen.activity.IpTvFatherActivity
import com.obsavel.videoscreen.activity.LocalMainActivity
import com.obsavel.videoscreen.activity.RecentActivity
import com.obsavel.videoscreen.adapter.MyVpAdapter

import app.ads.DefaultMachineAdLoader
import app.ads.FbSlotMachineAdManager
import app.ads.HistoryNativeAdLoader
import app.ads.MachineNativeAdLoader
import app.ads.StringUtils

import app.cast.CastPreferences

import app.listeners2.UrlDeleteWatcher
import app.listeners2.UrlEditorActionListener

import app.ui.dialog.MachineAdCloseListener
import app.ui.dialog.SoftKeyboardDialog

import ads3.InterstitialAdHelper
import ads3.NativeAdHelper

import app.analytics.Analytics

import event.AdEvent

import v6.MessageEvent

import y2.c4_2

import app.model.BrowserHomeItem

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.util.ArrayList

import me.relex.circleindicator.CircleIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles clicks on the fixed entries itself; the pager tiles use the inner
 * PopularItemClickListener instead. It must be registered on the EventBus while its view exists,
 * because refreshPopularList and the replayed clicks call requireView and requireContext.
 */
class HomeFragment:Fragment(), View.OnClickListener {

    /**
     * Tile model in display order. Index 0 is always the IPTV entry and, when present, the "AD"
     * tile is always last; both the event handlers and the click code rely on this order. As a
     * field it outlives the view, so it is rebuilt only when empty.
     */
    private val homeDataList = ArrayList<BrowserHomeItem>()

    /**
     * One inflated page of up to four tiles per entry, rebuilt from scratch on every
     * refreshPopularList call.
     */
    private val popularViews = ArrayList<View>()
    /**
     * The adapter holds this same list instance, so clearing and refilling popularViews followed
     * by notifyDataSetChanged is how pages are replaced.
     */
    private val popularAdapter = MyVpAdapter(popularViews)

    // -1024: no pending click; -1..-6: media and settings entries; >= 0: position in homeDataList
    private var pendingClickPosition= -1024


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Pairs with the register call in onViewCreated, so bus events stop arriving once the views
     * they touch are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Code 1002 replays a click that was deferred while an interstitial was shown; code 1003
     * appends the "AD" tile for non-VIP users if it is not already last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(code: AdEvent) {
        if (code.code == 1002){
            // Any value above the -1024 sentinel is a deferred action; the mapping of -1..-6 and 0
            // matches the branches in onClick and PopularItemClickListener.
            if (pendingClickPosition>-1024){
                when (pendingClickPosition) {
                    -1 -> {
                        Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_VIDEO", "设置点击视频")
                        LocalMainActivity.start(requireContext(), 0)
                    }
                    -2 -> {
                        Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_PHOTO", "设置点击图片")
                        LocalMainActivity.start(requireContext(), 1)
                    }
                    -3 -> {
                        Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_AUDIO", "设置点击音频")
                        LocalMainActivity.start(requireContext(), 2)
                    }
                    -4 -> {
                        Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_RECENT", "设置点击历史记录")
                        requireContext().startActivity(Intent(requireContext(), RecentActivity::class.java))
                    }
                    -5 -> {
                        Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_BOOKMARKS", "设置点书签")
                        BookMarkActivity.start(requireContext())
                    }
                    -6 -> {
                        Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_HISTORY", "设置点历史记录")
                        HistoryActivity.start(requireContext())
                    }
                    0 ->{
                        Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_IPTV", "首页点击IPTV")
                        requireContext().startActivity(Intent(requireContext(),IpTvFatherActivity::class.java))
                    }
                    else -> {
                        // Remaining positions are web tiles. The "AD" tile never reaches here,
                        // because its click handler resets the pending value before returning.
                        val item = homeDataList[pendingClickPosition]
                        logPopularClick(item)
                        BrowserActivity.startWithUrl(requireContext(), item.url)
                    }
                }
                // Cleared so a second 1002 event cannot launch the same screen twice.
                pendingClickPosition= -1024
            }
        } else if (code.code == 1003) {
            // Checking the last title keeps the "AD" tile unique even when this event arrives
            // repeatedly.
            if (homeDataList[homeDataList.size-1].title!="AD"&&
                !CastPreferences.getBooleanPref(activity, "is_vip")){
                homeDataList.add(BrowserHomeItem(R.drawable.ic_home_ad,"AD",""))
                refreshPopularList()
            }
        }
    }

    /**
     * Code 10010 re-syncs the "AD" tile with the VIP state. An existing tile is removed once the
     * user is VIP; a missing tile is added for non-VIP users only when at least one of the three
     * native ad loaders reports loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(code: MessageEvent) {
        if (code.code == 10010){
            // Only the last entry is checked, since the tile is only ever appended at the end.
            if (homeDataList[homeDataList.size-1].title=="AD"){
                if (CastPreferences.getBooleanPref(context, "is_vip")) {
                    homeDataList.removeAt(homeDataList.size-1)
                    refreshPopularList()
                }
            } else if (!CastPreferences.getBooleanPref(context, "is_vip")) {
                // Without a ready ad there would be nothing to show in the dialog, so the tile is
                // withheld.
                if (MachineNativeAdLoader.getInstance().loaded || DefaultMachineAdLoader.getInstance().loaded ||
                    FbSlotMachineAdManager.getInstance().loaded){
                    homeDataList.add(BrowserHomeItem(R.drawable.ic_home_ad,"AD",""))
                    refreshPopularList()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here rather than in onCreate, so that onDestroyView can unregister it and
        // events only arrive while requireView is valid.
        EventBus.getDefault().register(this)

        // 热门推荐
        view.findViewById<ViewPager>(R.id.vpHomePopular).adapter = popularAdapter
        // The fragment instance can outlive its view, for example on the back stack; without this
        // guard, each view recreation would append the fixed tiles again.
        if (homeDataList.isEmpty()) {
            homeDataList.add(BrowserHomeItem(R.drawable.ic_popilar_iptv, resources.getString(R.string.str_iptv),""))
            homeDataList.add(BrowserHomeItem(R.drawable.ic_home_popilar_youtube, "YouTube", "https://m.youtube.com/"))
            homeDataList.add(BrowserHomeItem(R.drawable.ic_home_popilar_facebook, "Facebook", "https://m.facebook.com/watch/"))
            homeDataList.add(BrowserHomeItem(R.drawable.ic_home_popilar_buzzvideo, "Buzzvideo", "https://www.buzzvideos.com/"))
            homeDataList.add(BrowserHomeItem(R.drawable.ic_home_popilar_instragam, "Instagram", "https://www.instagram.com/"))
            homeDataList.add(BrowserHomeItem(R.drawable.ic_home_popilar_imdb, "IMDB", "https://m.imdb.com/"))
            homeDataList.add(BrowserHomeItem(R.drawable.ic_home_popilar_yahoo, "Yahoo", "https://news.yahoo.com/"))
            homeDataList.add(BrowserHomeItem(R.drawable.ic_home_popilar_twitter, "Twitter", "https://mobile.twitter.com"))
        }

        // Runs after the adapter is attached, so the indicator set up at the end of
        // refreshPopularList binds to a pager that already has its adapter.
        refreshPopularList()

        // 媒体播放
        view.findViewById<LinearLayout>(R.id.llHomeVideo).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.llHomePhoto).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.llHomeAudio).setOnClickListener(this)

        // 设置
        view.findViewById<LinearLayout>(R.id.llHomeRecent).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.llHomeBookmark).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.llHomeHistory).setOnClickListener(this)

        // Url搜索
        view.findViewById<AppCompatImageButton>(R.id.ibHomeUrlDelete).setOnClickListener(this)
        view.findViewById<EditText>(R.id.etHomeUrl).setOnEditorActionListener(UrlEditorActionListener(this))
        // The delete button starts hidden; showing it is left to the UrlDeleteWatcher attached
        // below.
        view.findViewById<AppCompatImageButton>(R.id.ibHomeUrlDelete).visibility = View.GONE
        view.findViewById<EditText>(R.id.etHomeUrl).addTextChangedListener(UrlDeleteWatcher(this))
    }

    /**
     * Splits homeDataList into pages of four tiles. It inflates one item_home_popular view per
     * page, binds each slot's icon, title, click listener and index tag, then notifies the adapter
     * and rebinds the circle indicator. It needs an attached view and activity.
     */
    fun refreshPopularList() {
        popularViews.clear()
        if (homeDataList.size>0) {
            // Ceiling division by four. Eight tiles give (8-1)/4+1 = 2 pages; nine tiles, with the
            // "AD" tile added, give 3 pages, the last holding only index 8.
            val size = (homeDataList.size - 1) / 4 + 1
            for (i in 0 until size) {
                val view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_home_popular, null)
                view.findViewById<LinearLayout>(R.id.llHomePopular01).setOnClickListener(PopularItemClickListener())
                // The tag stores the absolute index into homeDataList; PopularItemClickListener
                // reads it back as an Int.
                view.findViewById<LinearLayout>(R.id.llHomePopular01).tag = i * 4
                view.findViewById<ImageView>(R.id.ivHomePopular01).setImageResource(homeDataList[i * 4].iconRes)
                view.findViewById<TextView>(R.id.tvHomePopular01).text = homeDataList[i * 4].title
                // Slots 02 to 04 are filled only when their index exists. On a short last page the
                // unused slots keep the layout's defaults and get no listener.
                if ((i * 4 + 1) < homeDataList.size) {
                    view.findViewById<LinearLayout>(R.id.llHomePopular02).setOnClickListener(PopularItemClickListener())
                    view.findViewById<LinearLayout>(R.id.llHomePopular02).tag = i * 4 + 1
                    view.findViewById<ImageView>(R.id.ivHomePopular02).setImageResource(homeDataList[i * 4 + 1].iconRes)
                    view.findViewById<TextView>(R.id.tvHomePopular02).text = homeDataList[i * 4 + 1].title
                }
                if ((i * 4 + 2) < homeDataList.size) {
                    view.findViewById<LinearLayout>(R.id.llHomePopular03).setOnClickListener(PopularItemClickListener())
                    view.findViewById<LinearLayout>(R.id.llHomePopular03).tag = i * 4 + 2
                    view.findViewById<ImageView>(R.id.ivHomePopular03).setImageResource(homeDataList[i * 4 + 2].iconRes)
                    view.findViewById<TextView>(R.id.tvHomePopular03).text = homeDataList[i * 4 + 2].title
                }
                if ((i * 4 + 3) < homeDataList.size) {
                    view.findViewById<LinearLayout>(R.id.llHomePopular04).setOnClickListener(PopularItemClickListener())
                    view.findViewById<LinearLayout>(R.id.llHomePopular04).tag = i * 4 + 3
                    view.findViewById<ImageView>(R.id.ivHomePopular04).setImageResource(homeDataList[i * 4 + 3].iconRes)
                    view.findViewById<TextView>(R.id.tvHomePopular04).text = homeDataList[i * 4 + 3].title
                }
                // Each page is added in order, so page i covers indices 4i to 4i+3.
                popularViews.add(view)
            }
        }
        // The adapter reads popularViews directly, so this notify is what makes the pager show the
        // rebuilt pages.
        popularAdapter.run { this.notifyDataSetChanged() }
        // Re-attaching the indicator makes its dot count follow the new page count after a tile is
        // added or removed.
        requireView().findViewById<CircleIndicator>(R.id.cIndicator).setViewPager(requireView().findViewById<ViewPager>(R.id.vpHomePopular))
    }

    /**
     * Sends an analytics event keyed on the tile title; titles without a branch, such as the IPTV
     * entry or "AD", log nothing.
     */
    fun logPopularClick(item: BrowserHomeItem) {
        when(item.title) {
            "Twitter" -> Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_TWITTER", "首页点击Twitter")
            "Instagram" -> Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_INSTAGRAM", "首页点击Instagram")
            "YouTube" -> Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_YOUTUBE", "首页点击YouTube")
            "Facebook" -> Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_FACEBOOK", "首页点击Facebook")
            "IMDB" -> Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_IMDB", "首页点击IMDB")
            "Yahoo" -> Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_YAHOO", "首页点击Yahoo")
            "Buzzvideo" -> Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_BUZZVIDEO", "首页点击Buzzvideo")
        }
    }

    /**
     * Each fixed entry stores its negative code first, then tries an interstitial. When
     * showInterstitialAd returns false, it logs, navigates and clears the code at once; when it
     * returns true, the code stays pending for the 1002 replay in onEvent.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // 媒体播放
            R.id.llHomeVideo -> {
                // Set before the ad call, so the value is already in place if the ad's completion
                // event comes back.
                pendingClickPosition = -1
                if (!InterstitialAdHelper.showInterstitialAd(requireActivity())) {
                    Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_VIDEO", "设置点击视频")
                    LocalMainActivity.start(requireContext(), 0)
                    // Cleared only on the immediate path; on the ad path onEvent clears it after
                    // replaying.
                    pendingClickPosition= -1024
                }
            }
            R.id.llHomePhoto -> {
                pendingClickPosition = -2
                if (!InterstitialAdHelper.showInterstitialAd(requireActivity())) {
                    Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_PHOTO", "设置点击图片")
                    LocalMainActivity.start(requireContext(), 1)
                    pendingClickPosition= -1024
                }
            }
            R.id.llHomeAudio -> {
                pendingClickPosition = -3
                if (!InterstitialAdHelper.showInterstitialAd(requireActivity())) {
                    Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_AUDIO", "设置点击音频")
                    LocalMainActivity.start(requireContext(), 2)
                    pendingClickPosition= -1024
                }
            }

            // 设置
            R.id.llHomeRecent -> {
                pendingClickPosition = -4
                if (!InterstitialAdHelper.showInterstitialAd(requireActivity())) {
                    Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_RECENT", "设置点击历史记录")
                    requireContext().startActivity(Intent(requireContext(), RecentActivity::class.java))
                    pendingClickPosition= -1024
                }
            }
            R.id.llHomeBookmark -> {
                pendingClickPosition = -5
                if (!InterstitialAdHelper.showInterstitialAd(requireActivity())) {
                    Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_BOOKMARKS", "设置点书签")
                    BookMarkActivity.start(requireContext())
                    pendingClickPosition= -1024
                }
            }
            R.id.llHomeHistory -> {
                pendingClickPosition = -6
                if (!InterstitialAdHelper.showInterstitialAd(requireActivity())) {
                    Analytics.getInstance(requireContext()).logEvent("SETTINGS_CLICK_HISTORY", "设置点历史记录")
                    HistoryActivity.start(requireContext())
                    pendingClickPosition= -1024
                }
            }

            // Url搜索
            R.id.ibHomeUrlDelete -> requireView().findViewById<EditText>(R.id.etHomeUrl).setText("")
        }
    }

    /**
     * Handles pager tile taps. The "AD" tile opens a native-ad dialog; the IPTV tile and the web
     * tiles follow the same deferral pattern as the fixed entries, using the tile index as the
     * pending value.
     */
    inner class PopularItemClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The tag is the absolute index set in refreshPopularList.
            val position = v.tag as Int
            pendingClickPosition = position
            // The ad dialog is built without an interstitial; the dialog is shown only if an ad
            // view was actually bound into rlAd.
            if (homeDataList[position].title == "AD") {
                activity?.let {activity ->
                    val softKeyboardDialog = SoftKeyboardDialog(activity, R.layout.dialog_machine_ad)
                    softKeyboardDialog.findViewById<Button>(R.id.btnAdClose).setOnClickListener(MachineAdCloseListener(softKeyboardDialog))
                    NativeAdHelper.getInstance().run {
                        val rlAd = softKeyboardDialog.findViewById(R.id.rlAd) as RelativeLayout
                        var isLoad = false
                        // VIP users skip every loader, so isLoad stays false and no dialog
                        // appears.
                        if (!CastPreferences.getBooleanPref(activity, "is_vip")) {
                            // Loaders are tried in a fixed priority, and only the first one
                            // reporting loaded is used for this tap.
                            if (MachineNativeAdLoader.getInstance().loaded) {
                                MachineNativeAdLoader.getInstance().nativeAd?.let { nativeAd ->
                                    val unitId = MachineNativeAdLoader.getInstance().adUnitId
                                    val nativeAdView = LayoutInflater.from(activity).inflate(R.layout.item_admob_machine, null) as UnifiedNativeAdView
                                    val unifiedNativeAdView = nativeAdView
                                    unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.tv_ad_name)
                                    unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.tv_ad_paper)
                                    unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.iv_ad_cover)
                                    unifiedNativeAdView.imageView = unifiedNativeAdView.findViewById(R.id.iv_ad_big)
                                    (unifiedNativeAdView.headlineView as TextView).text = StringUtils.nullToEmpty("" + nativeAd.headline, "admob", unitId)
                                    (unifiedNativeAdView.bodyView as TextView).text = nativeAd.body

                                    // The icon slot loads c's b field through Glide when c is set,
                                    // or a placeholder drawable otherwise; both use a center crop
                                    // with rounded corners.
                                    if ((nativeAd as c4_2).c != null) {
                                        Glide.with(activity).load(nativeAd.c!!.b).transform(CenterCrop(), RoundedCorners(activity.resources.getDimensionPixelOffset(R.dimen.dp_4))).into(unifiedNativeAdView.iconView as ImageView)
                                    } else {
                                        Glide.with(activity).load(R.drawable.exit_empty_photo).transform(CenterCrop(), RoundedCorners(activity.resources.getDimensionPixelOffset(R.dimen.dp_4))).into(unifiedNativeAdView.iconView as ImageView)
                                    }
                                    // The large image comes from the first entry of b when the
                                    // list is non-empty, else the same placeholder.
                                    if (nativeAd.b != null && nativeAd.b.size > 0) {
                                        val image = nativeAd.b[0].a()
                                        (unifiedNativeAdView.imageView as ImageView).setImageDrawable(image)
                                    } else {
                                        (unifiedNativeAdView.imageView as ImageView).setImageResource(R.drawable.exit_empty_photo)
                                    }
                                    // The call-to-action view is assigned before setNativeAd, so
                                    // that it is already in place when the ad is bound to the
                                    // view.
                                    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install))
                                    unifiedNativeAdView.setNativeAd(nativeAd)
                                    // Clearing first leaves a single ad view in the container if
                                    // it was filled before.
                                    rlAd.removeAllViews()
                                    rlAd.addView(unifiedNativeAdView)
                                    rlAd.visibility = View.VISIBLE
                                    isLoad = true
                                } ?: run {
                                    rlAd.visibility = View.GONE
                                }
                                // The ad is treated as used up; loaded is reset and a fresh load
                                // starts so a later tap or 10010 event can find a new ad. This
                                // reload uses the HistoryNativeAdLoader placement id.
                                MachineNativeAdLoader.getInstance().loaded = false
                                MachineNativeAdLoader.getInstance().load(activity,HistoryNativeAdLoader.getInstance().placementId,"")
                            } else if (DefaultMachineAdLoader.getInstance().loaded) {
                                DefaultMachineAdLoader.getInstance().nativeAd?.let { nativeAd ->
                                    val unitId = DefaultMachineAdLoader.getInstance().adUnitId
                                    val nativeAdView = LayoutInflater.from(activity).inflate(R.layout.item_admob_machine, null) as UnifiedNativeAdView
                                    val unifiedNativeAdView = nativeAdView
                                    unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.tv_ad_name)
                                    unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.tv_ad_paper)
                                    unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.iv_ad_cover)
                                    unifiedNativeAdView.imageView = unifiedNativeAdView.findViewById(R.id.iv_ad_big)
                                    (unifiedNativeAdView.headlineView as TextView).text = StringUtils.nullToEmpty("" + nativeAd.headline, "admob-def", unitId)
                                    (unifiedNativeAdView.bodyView as TextView).text = nativeAd.body

                                    if ((nativeAd as c4_2).c != null) {
                                        Glide.with(activity).load(nativeAd.c!!.b).transform(CenterCrop(), RoundedCorners(activity.resources.getDimensionPixelOffset(R.dimen.dp_4))).into(unifiedNativeAdView.iconView as ImageView)
                                    } else {
                                        Glide.with(activity).load(R.drawable.exit_empty_photo).transform(CenterCrop(), RoundedCorners(activity.resources.getDimensionPixelOffset(R.dimen.dp_4))).into(unifiedNativeAdView.iconView as ImageView)
                                    }
                                    if (nativeAd.b != null && nativeAd.b.size > 0) {
                                        val image = nativeAd.b[0].a()
                                        (unifiedNativeAdView.imageView as ImageView).setImageDrawable(image)
                                    } else {
                                        (unifiedNativeAdView.imageView as ImageView).setImageResource(R.drawable.exit_empty_photo)
                                    }
                                    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install))
                                    unifiedNativeAdView.setNativeAd(nativeAd)
                                    rlAd.removeAllViews()
                                    rlAd.addView(unifiedNativeAdView)
                                    rlAd.visibility = View.VISIBLE
                                    isLoad = true
                                } ?: run {
                                    rlAd.visibility = View.GONE
                                }

                                // Same consume-and-reload step as the first loader, for the
                                // second-priority loader.
                                DefaultMachineAdLoader.getInstance().loaded = false
                                DefaultMachineAdLoader.getInstance().load(activity,"")

                            } else if (FbSlotMachineAdManager.getInstance().loaded) {
                                FbSlotMachineAdManager.getInstance().nativeAd?.let { nativeAd ->
                                    nativeAd.unregisterView()
                                    val unitId = FbSlotMachineAdManager.getInstance().placementId
                                    val adView = LayoutInflater.from(activity).inflate(R.layout.item_fb_machine, null) as NativeAdLayout
                                    val tvAdName = adView.findViewById<TextView>(R.id.tv_ad_name)
                                    val tvAdPaper = adView.findViewById<TextView>(R.id.tv_ad_paper)
                                    val tvFbInstall = adView.findViewById<TextView>(R.id.btn_fb_install)
                                    val adOption = adView.findViewById<RelativeLayout>(R.id.rl_ad)
                                    val adChoices = adView.findViewById<LinearLayout>(R.id.ad_choices)
                                    val ivBig = adView.findViewById<MediaView>(R.id.iv_ad_big)
                                    val ivCover = adView.findViewById<AdIconView>(R.id.iv_ad_cover)
                                    // Starts the media fetch before the views that display it are
                                    // registered below.
                                    nativeAd.downloadMedia()
                                    tvAdName.text = StringUtils.nullToEmpty(nativeAd.advertiserName, "facebook", unitId)
                                    tvAdPaper.text = nativeAd.adBodyText
                                    tvFbInstall.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                                    tvFbInstall.text = nativeAd.adCallToAction

                                    adChoices.visibility = View.VISIBLE
                                    adChoices.removeAllViews()

                                    // The options view is built for this ad and layout, then
                                    // placed first in the ad_choices container.
                                    val adChoiceView = AdOptionsView(activity, nativeAd, adView)
                                    adChoices.addView(adChoiceView, 0)


                                    // Only the choices area and the install button are passed as
                                    // clickable views; the rest of the layout is not registered
                                    // for clicks.
                                    val interactionView = ArrayList<View>()
                                    interactionView.add(adChoices)
                                    interactionView.add(tvFbInstall)
                                    // Registers adOption as the container, together with the media
                                    // and icon views, for impression and click handling by the ads
                                    // SDK.
                                    nativeAd.registerViewForInteraction(adOption, ivBig, ivCover, interactionView)
                                    rlAd.removeAllViews()
                                    rlAd.addView(adView)
                                    rlAd.visibility = View.VISIBLE
                                    isLoad = true
                                } ?: run {
                                    rlAd.visibility = View.GONE
                                }
                                FbSlotMachineAdManager.getInstance().loaded = false
                                FbSlotMachineAdManager.getInstance().loadNativeAd(activity,"")
                            }
                            // If no loader produced a view, either because none reported loaded or
                            // because the loaded one had a null ad, all three are asked to load
                            // again.
                            if (!isLoad) {
                                MachineNativeAdLoader.getInstance().load(activity, HistoryNativeAdLoader.getInstance().placementId,"")
                                DefaultMachineAdLoader.getInstance().load(activity,"")
                                FbSlotMachineAdManager.getInstance().loadNativeAd(activity,"")
                            }
                        }

                        // The dialog is shown only after an ad view is in rlAd; otherwise the tap
                        // ends without visible effect.
                        if (isLoad) {
                            softKeyboardDialog.show()
                        }
                    }
                }
                // The "AD" tile never defers a navigation, so the pending value set above is
                // dropped whether or not the dialog appeared.
                pendingClickPosition= -1024 // 弹窗后删除记录
            } else {
                // Index 0 is the IPTV entry, which opens IpTvFatherActivity instead of the
                // browser.
                if (v.tag as Int == 0) {
                    // Same ad-first pattern as onClick: the immediate path navigates and clears,
                    // and the ad path leaves position 0 pending for onEvent.
                    if (!InterstitialAdHelper.showInterstitialAd(requireActivity())) {
                        Analytics.getInstance(requireContext()).logEvent("HOME_CLICK_IPTV", "首页点击IPTV")
                        requireContext().startActivity(Intent(requireContext(),IpTvFatherActivity::class.java))
                        pendingClickPosition= -1024
                    }
                } else {
                    if (!InterstitialAdHelper.showInterstitialAd(requireActivity())) {
                        val popular = homeDataList[position]
                        logPopularClick(popular)
                        BrowserActivity.startWithUrl(requireContext(), popular.url)
                        pendingClickPosition= -1024
                    }
                }
            }
        }
    }
}
