/*
 * Handles the HTTP response for a playlist request and reports at most one media URL. The whole
 * body must begin with a first line exactly equal to #EXTM3U. Comment lines and nested .m3u8
 * entries are skipped, and relative entries are made absolute from baseUrl. A failed call or an
 * exception while reading leaves listener uncalled.
 */
package app.cast

import android.text.TextUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Reads an M3U playlist and hands the first media URL, resolved against [baseUrl], to [listener].
 */
class PlaylistParseCallback(val baseUrl: String, val listener: StringCallback?): Callback {

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val bytes = response.body!!.bytes()
            val str = String(bytes)
            val lines = str.split("\n")
            if (!lines.isNullOrEmpty() && lines[0] == "#EXTM3U") {
                lines.forEach { line ->
                    var url = line
                    if (!url.startsWith("#") && !url.endsWith(".m3u8")) {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            val baseUrlPrefix = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1)
                            var urlPrefix = ""
                            if (url.indexOf("/", if (url.startsWith("/")) 1 else 0) >= 0) {
                                urlPrefix = url.substring(0, url.indexOf("/", if (url.startsWith("/")) 1 else 0))
                            }
                            if (!TextUtils.isEmpty(urlPrefix) && baseUrlPrefix.contains(urlPrefix)) {
                                url = TextUtils.concat(baseUrlPrefix.substring(0, baseUrlPrefix.lastIndexOf(urlPrefix)), url).toString()
                            } else if (url.startsWith("/")) {
                                val hostEnd = baseUrl.indexOf("/", baseUrl.indexOf("//") + 2)
                                url = TextUtils.concat(if (hostEnd >= 0) baseUrl.substring(0, hostEnd) else baseUrl, url).toString()
                            } else {
                                url = TextUtils.concat(baseUrlPrefix, url).toString()
                            }
                        }
                        if (!url.isNullOrBlank()) {
                            listener?.onResult(url)
                            // This return exits onResponse itself, not just the lambda, so only
                            // the first usable line reaches listener.
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
