/*
 * Hosts an in-app WebView browser with a home grid of site shortcuts, and collects video URLs that
 * page JavaScript reports through the ParseUrl bridge. Each reported URL is deduplicated in
 * parsedUrls, then appended to videoList on the UI thread, and the cast button's tag is set to
 * true. Tapping that button then opens a bottom dialog listing videoList, with a source type
 * chosen from the address text. setBrowserVisible switches between the page and the home grid and
 * resets navigation state, while refresh clears the collected videos before reloading. onCreate
 * sets up the WebView, listeners and EventBus registration, and onDestroy unregisters and destroys
 * the WebView.
 */
package com.obsavel.videoscreen.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.adapter.BrowserHomeAdapter
import com.obsavel.videoscreen.adapter.UrlVideoListAdapter
import com.obsavel.videoscreen.dialog.DialogManage
import com.obsavel.videoscreen.widget.RobotoRegularTextView

import app.listeners.BrowserChromeClient
import app.listeners.BrowserEditorListener
import app.listeners.BrowserHomeClickListener
import app.listeners.BrowserMenuListener
import app.listeners.BrowserWebViewClient
import app.listeners.HideScreenButtonTask
import app.listeners.HistoryInsertTask
import app.listeners.ItemListHelper
import app.listeners.LogObserver

import app.ui.dialog.CancelClickListener
import app.ui.dialog.DismissClickListener
import app.ui.dialog.ExitClickListener
import app.ui.dialog.SoftKeyboardDialog
import app.ui.dialog.VideoItemClickListener

import app.cast.CastDialogs
import app.cast.VideoSource

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.analytics.Analytics

import app.model.BrowserHomeItem
import app.model.BrowserVideo

import v6.MessageEvent

import kotlinx.android.synthetic.main.activity_browser.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList
import java.util.Collections

/**
 * Screen for both the shortcut grid and the WebView page; its fields are shared with the listener
 * and task classes it passes itself to.
 */
class BrowserActivity : BaseActivity(), View.OnClickListener {
    /**
     * Reset to false whenever the refresh button reloads the page.
     */
    var youtubeVideosParsed = false
    /**
     * A plain field so Java callers can read it directly; when true, the More menu also offers the
     * add-bookmark entry.
     */
    @JvmField var isBrowserVisible = false
    /**
     * Written only on the UI thread by parseFb and cleared on refresh; the video dialog's adapter
     * is built from this same list object.
     */
    val videoList = ArrayList<BrowserVideo>()
    /**
     * Holds the video dialog from the last cast tap, or null if the activity was finishing then;
     * parseFb uses it to refresh a showing list.
     */
    var currentDialog: Dialog? = null
    /**
     * Synchronized because JavascriptInterface methods are called on a WebView background thread,
     * not the UI thread.
     */
    val parsedUrls: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * An empty value makes the refresh button do nothing.
     */
    var currentUrl = ""
    var currentTitle = ""
    var homeItems = ArrayList<BrowserHomeItem>()
    private val viewCache = HashMap<Int, View?>()

    /**
     * A null result is stored but still triggers findViewById on the next call, because null is
     * treated as a cache miss.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    /**
     * Showing the page reveals the cast button and WebView over the home grid; hiding reverses
     * this and resets the address, title and navigation buttons.
     */
    fun setBrowserVisible(isVisible: Boolean) {
        isBrowserVisible = isVisible
        if (isVisible) {
            this.ibBrowserScreen.visibility = View.VISIBLE
            this.wvBrowser.visibility = View.VISIBLE
            this.rLBrowserHome.visibility = View.GONE
        } else {
            this.ibBrowserScreen.visibility = View.GONE
            this.wvBrowser.loadUrl("")
            // Clearing history makes canGoBack false, so the next back press leaves the activity
            // instead of returning to the old page.
            this.wvBrowser.clearHistory()
            this.wvBrowser.visibility = View.INVISIBLE
            this.rLBrowserHome.visibility = View.VISIBLE
            currentUrl = ""
            currentTitle = ""
            this.etBrowserUrl.setText("")
            this.etBrowserUrl.hint = "about:blank"
            // The back and forward tags go back to false and their icons reset, matching a browser
            // with no history.
            this.btnBrowserBack.tag = false
            this.btnBrowserForward.tag = false
            this.btnBrowserBack.setBackgroundResource(R.drawable.ic_web_undo)
            this.btnBrowserForward.setBackgroundResource(R.drawable.ic_web_next)
        }
    }

    /**
     * Back first walks the WebView history and only closes the screen when there is nothing left
     * to go back to.
     */
    override fun onBackPressed() {
        if (this.wvBrowser.canGoBack()) {
            this.wvBrowser.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBrowserClose -> {
                Analytics.getInstance(this).logEvent(
                    "BRO_CLOSE_DETAINMENT_SHOW",
                    "关闭浏览器挽留弹窗展示"
                )
                // Passed to ExitClickListener, so confirming exit finishes the activity.
                val listener = View.OnClickListener { finish() }
                // Checked after the analytics event, so the event is still logged when no dialog
                // is shown.
                if (isDestroyed || isFinishing) return
                val dialog = SoftKeyboardDialog(this, R.layout.dialog_choose)
                dialog.findViewById<RobotoRegularTextView>(R.id.tvTitle)
                    .setText(R.string.str_quit_browser)
                // The tvNo button is labelled exit and closes the browser, while tvYes is labelled
                // cancel.
                dialog.findViewById<RobotoRegularTextView>(R.id.tvNo)
                    .setText(R.string.str_exit)
                dialog.findViewById<RobotoRegularTextView>(R.id.tvYes)
                    .setText(R.string.str_cancel)
                dialog.findViewById<RobotoRegularTextView>(R.id.tvNo).setOnClickListener(
                    ExitClickListener(this, listener, dialog)
                )
                dialog.findViewById<RobotoRegularTextView>(R.id.tvYes).setOnClickListener(
                    CancelClickListener(this, dialog)
                )
                dialog.show()
            }
            R.id.ibBrowserScreen -> {
                // The tag starts as false in onCreate and becomes true only after parseFb finds a
                // video, so earlier taps do nothing.
                if (v?.tag as Boolean) {
                    Analytics.getInstance(this).logEvent(
                        "BROWSER_CLICK_CAST",
                        "浏览器点击投屏按钮"
                    )
                    val mList = videoList
                    var type = VideoSource.DEFAULT
                    val urlStr = etBrowserUrl.text.toString().trim()
                    if (!urlStr.isNullOrBlank()) {
                        // Case-sensitive substring checks in a fixed order, first match wins: an
                        // address containing both "facebook" and "imdb" gives FACEBOOK. A blank
                        // address keeps DEFAULT.
                        type = when {
                            urlStr.contains("youtube") -> VideoSource.YOUTUBE
                            urlStr.contains("facebook") -> VideoSource.FACEBOOK
                            urlStr.contains("buzzvideos") -> VideoSource.BUZZVIDEO
                            urlStr.contains("instagram") -> VideoSource.INSTAGRAM
                            urlStr.contains("imdb") -> VideoSource.IMDB
                            urlStr.contains("yahoo") -> VideoSource.YAHOO
                            urlStr.contains("twitter") -> VideoSource.TWITTER
                            else -> VideoSource.DEFAULT
                        }
                    }
                    var dialog: SoftKeyboardDialog? = null
                    if (!isDestroyed && !isFinishing) {
                        dialog = SoftKeyboardDialog(this, R.layout.dialog_brower_video)
                        dialog.window?.setGravity(Gravity.BOTTOM)
                        dialog.findViewById<RelativeLayout>(R.id.rlParentBrowser)
                            .setOnClickListener(DismissClickListener(dialog))
                        val adapter = UrlVideoListAdapter(mList, type)
                        dialog.findViewById<RecyclerView>(R.id.rvBrowserVideo).layoutManager =
                            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                        dialog.findViewById<RecyclerView>(R.id.rvBrowserVideo).adapter =
                            adapter
                        adapter.listener = VideoItemClickListener(dialog)
                        dialog.show()
                    }
                    // Assigned even when null, so a dialog from an earlier tap is no longer
                    // refreshed by parseFb.
                    currentDialog = dialog
                }
            }
            R.id.tvBrowserConnect -> {
                Analytics.getInstance(this).logEvent(
                    "BROWSER_CLICK_CONNECT",
                    "浏览器点击投屏连接"
                )
                CastDialogs.showDeviceDialog(this)
            }
            R.id.tvBrowserMore -> {
                Analytics.getInstance(this).logEvent(
                    "BROWSER_CLICK_MORE",
                    "浏览器点击更多"
                )
                // The popup is anchored at the bottom end of the tapped view.
                val pop = PopupMenu(this, v!!, Gravity.BOTTOM or Gravity.END)
                val menu = pop.menu
                menu.add(R.string.str_history)
                menu.add(R.string.str_bookmark)
                // Add-bookmark only makes sense while a page is shown, not on the home grid.
                if (isBrowserVisible)
                    menu.add(R.string.str_add_bookmark)
                menu.add(R.string.str_how_to_use)
                pop.setOnMenuItemClickListener(BrowserMenuListener(this))
                pop.show()
            }
            // No event is logged and nothing happens when there is no earlier page.
            R.id.btnBrowserBack -> {
                if (wvBrowser.canGoBack()) {
                    Analytics.getInstance(this).logEvent(
                        "BROWSER_CLICK_BACK",
                        "浏览器点击上一步"
                    )
                    wvBrowser.goBack()
                }
            }
            R.id.btnBrowserForward -> {
                if (wvBrowser.canGoForward()) {
                    Analytics.getInstance(this).logEvent(
                        "BROWSER_CLICK_NEXT",
                        "浏览器点击下一步"
                    )
                    wvBrowser.goForward()
                }
            }
            R.id.btnBrowserHome -> {
                Analytics.getInstance(this).logEvent(
                    "BROWSER_CLICK_HOMEPAGE",
                    "浏览器点击主页"
                )
                setBrowserVisible(false)
            }
            R.id.btnBrowserRefresh -> {
                // With no current page there is nothing to reload.
                if (!TextUtils.isEmpty(currentUrl)) {
                    Analytics.getInstance(this).logEvent(
                        "BROWSER_CLICK_REFRESH",
                        "浏览器点击刷新"
                    )
                    // The URL is saved before currentUrl is cleared below.
                    val url = currentUrl
                    // Emptying parsedUrls lets the reloaded page report the same video URLs again,
                    // so they reappear in videoList.
                    parsedUrls.clear()
                    videoList.clear()
                    // Already on the UI thread here, so the task runs at once.
                    runOnUiThread(HideScreenButtonTask(this))
                    currentUrl = ""
                    youtubeVideosParsed = false
                    wvBrowser.loadUrl(url)
                }
            }
            R.id.btnBrowserHomeHelp -> {
                Analytics.getInstance(this).logEvent(
                    "BROWSER_CLICK_HOW_TO",
                    "浏览器点击使用说明"
                )
                DialogManage.showBrowserHowToDialog(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        EventBus.getDefault().register(this)
        //设置WebView属性
        val ws = this.wvBrowser.settings
        ws.javaScriptEnabled = true
        // Cached copies are used whenever present, even if expired, and the network only
        // otherwise.
        ws.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        ws.setSupportMultipleWindows(true)
        ws.loadsImagesAutomatically = true
        ws.domStorageEnabled = true
        // 开启https和http混用
        ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // Page scripts reach ParseUrlInterface as the ParseUrl object; each parseFb call from them
        // reports one video URL.
        this.wvBrowser.addJavascriptInterface(ParseUrlInterface(), "ParseUrl")

        this.wvBrowser.webViewClient = BrowserWebViewClient(
            this
        )

        this.wvBrowser.webChromeClient = BrowserChromeClient(
            this
        )
        this.wvBrowser.loadUrl("")
        // Must be set before the click listener runs, because onClick casts this tag to Boolean.
        this.ibBrowserScreen.tag = false
        this.btnBrowserClose.setOnClickListener(this)
        this.ibBrowserScreen.setOnClickListener(this)
        this.tvBrowserConnect.setOnClickListener(this)
        this.tvBrowserMore.setOnClickListener(this)
        this.etBrowserUrl.setOnEditorActionListener(
            BrowserEditorListener(this)
        )
        // A url extra opens that page straight away; without one the home grid stays visible.
        intent.getStringExtra("url")?.let {
            this.wvBrowser.loadUrl(it)
            setBrowserVisible(true)
        }
        this.btnBrowserBack.setOnClickListener(this)
        this.btnBrowserForward.setOnClickListener(this)
        this.btnBrowserHome.setOnClickListener(this)
        this.btnBrowserRefresh.setOnClickListener(this)
        this.btnBrowserBack.tag = false
        this.btnBrowserForward.tag = false
        this.btnBrowserHomeHelp.setOnClickListener(this)
        // Items fill a four-column grid in this order, so the seven shortcuts take two rows, four
        // and then three.
        ItemListHelper.addItem(R.drawable.ic_popilar_youtube, "YouTube", "https://m.youtube.com/", homeItems)
        ItemListHelper.addItem(R.drawable.ic_popilar_facebook, "Facebook", "https://m.facebook.com/", homeItems)
        ItemListHelper.addItem(R.drawable.ic_popilar_buzzvideo, "Buzzvideo", "https://www.buzzvideos.com/", homeItems)
        ItemListHelper.addItem(R.drawable.ic_popilar_instragam, "Instagram", "https://www.instagram.com/", homeItems)
        ItemListHelper.addItem(R.drawable.ic_popilar_imdb, "IMDB", "https://m.imdb.com/", homeItems)
        ItemListHelper.addItem(R.drawable.ic_popilar_yahoo, "Yahoo", "https://news.yahoo.com/", homeItems)
        // Added directly as a BrowserHomeItem rather than through ItemListHelper.
        homeItems.add(BrowserHomeItem(R.drawable.ic_popilar_twitter, "Twitter", "https://mobile.twitter.com"))
        // BrowserHomeClickListener gets the activity so a tapped shortcut can act on this browser.
        val browerHomeAdapter = BrowserHomeAdapter(homeItems)
        this.rvBrowserHome.layoutManager = GridLayoutManager(this, 4)
        this.rvBrowserHome.adapter = browerHomeAdapter
        browerHomeAdapter.listener = BrowserHomeClickListener(this)
    }

    /**
     * Unregistering first stops EventBus from delivering events to a screen whose WebView is being
     * destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        this.wvBrowser.destroy()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; only code 10007 is handled, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event.code) {
            10007 -> DialogManage.showEvaluateDialog(this, false, true)
        }
    }

    /**
     * Same handling as the url extra in onCreate; an intent without one leaves the current page as
     * it is.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra("url")?.let {
            this.wvBrowser.loadUrl(it)
            setBrowserVisible(true)
        }
    }

    /**
     * Pausing the WebView with the activity lets it suspend page work while the screen is not in
     * front.
     */
    override fun onPause() {
        this.wvBrowser.onPause()
        super.onPause()
    }

    override fun onResume() {
        this.wvBrowser.onResume()
        super.onResume()
    }

    // Called from page JavaScript with a found video URL
    inner class ParseUrlInterface {
        /**
         * The contains check and the add run under one lock, so two threads reporting the same URL
         * cannot both pass; a URL already seen is ignored.
         */
        @JavascriptInterface
        fun parseFb(videoUrl: String) {
            if (synchronized(parsedUrls) { !parsedUrls.contains(videoUrl) && parsedUrls.add(videoUrl) }) {
                // Views and videoList are touched only on the UI thread.
                this@BrowserActivity.runOnUiThread {
                    val video = BrowserVideo()
                    video.url = videoUrl
                    video.format = "mp4"
                    // The title is read when the runnable runs; an empty title leaves the video's
                    // default title unchanged.
                    val title = wvBrowser.title
                    if (!title.isNullOrEmpty()) {
                        video.title = title
                    }
                    videoList.add(video)
                    // Image level 1 switches the cast button's drawable, and the true tag lets
                    // onClick open the video list.
                    this@BrowserActivity.ibBrowserScreen.setImageLevel(1)
                    this@BrowserActivity.ibBrowserScreen.tag = true
                    // Only a dialog that is still showing has its list redrawn to include the new
                    // video.
                    currentDialog?.let {
                        if (it.isShowing) {
                            currentDialog?.let { dialog ->
                                dialog.findViewById<RecyclerView>(R.id.rvBrowserVideo)?.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Saves the given url and title through HistoryInsertTask on an IO thread, with the result
         * delivered to LogObserver on the main thread.
         */
        @JvmStatic
        fun subscribeToUrl(activity: BrowserActivity, title: String, url: String) {
            Observable.create(
                HistoryInsertTask<Unit>(
                    url,
                    title
                )
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(LogObserver())
        }

        /**
         * A null or empty url adds no extra, so the screen opens on the home grid.
         */
        @JvmStatic
        fun startWithUrl(context: Context, url: String?) {
            val intent = Intent(context, BrowserActivity::class.java)
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }
}
