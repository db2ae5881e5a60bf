package app.listeners2

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.obsavel.videoscreen.activity.BrowserActivity
import com.obsavel.videoscreen.fragment.HomeFragment

class UrlEditorActionListener(val fragment: HomeFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Go action opens the browser, and empty text does nothing.
        if (EditorInfo.IME_ACTION_GO == actionId) {
            var url = v.text.toString()
            if (!TextUtils.isEmpty(url)) {
                when {
                    url.startsWith("http://") || url.startsWith("https://") -> {
                        // Keep only the part of the text up to the first space after the scheme
                        if (url.startsWith("http://")) {
                            val start = url.indexOf("http://")
                            val index = url.indexOf(" ", start)
                            if (index > start) {
                                url = url.substring(start, index)
                            } else {
                                url = url.substring(start)
                            }
                        } else if (url.startsWith("https://")) {
                            val start = url.indexOf("https://")
                            val index = url.indexOf(" ", start)
                            if (index > start) {
                                url = url.substring(start, index)
                            } else {
                                url = url.substring(start)
                            }
                        }
                    }
                    else -> {
                        url = TextUtils.concat("http://", url).toString()
                    }
                }

                // This throws if the fragment is no longer attached to a context.
                BrowserActivity.startWithUrl(fragment.context!!, url)

            }
        }
        return true
    }
}
