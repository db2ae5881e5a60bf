/*
 * Handles taps on the browser home grid. The tapped entry's title, uppercased in the default
 * locale, names an analytics event. The entry's URL is then loaded into the wvBrowser WebView and
 * the browser is shown.
 */
package app.listeners

import android.view.View
import android.webkit.WebView
import app.analytics.Analytics
import app.model.BrowserHomeItem
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.activity.BrowserActivity
import com.obsavel.videoscreen.adapter.BaseAdapter
import java.util.Locale

class BrowserHomeClickListener(private val activity: BrowserActivity) : BaseAdapter.OnItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        // The cast expects every homeItems entry at a tapped position to be a BrowserHomeItem.
        val item = activity.homeItems[position] as BrowserHomeItem
        Analytics.getInstance(activity).logEvent(
            "BROWSER_CLICK_${item.title.uppercase(Locale.getDefault())}",
            "浏览器点击${item.title.uppercase(Locale.getDefault())}"
        )
        activity.findViewById<WebView>(R.id.wvBrowser).loadUrl(item.url)
        activity.setBrowserVisible(true)
    }
}
