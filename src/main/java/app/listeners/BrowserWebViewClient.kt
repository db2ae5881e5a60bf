/*
 * Watches the in-app browser's WebView to keep the back and forward icons in step with history,
 * track the current page URL and title, and collect video URLs into activity.videoList. Most of
 * this happens in shouldInterceptRequest. Its UI-thread block refreshes the buttons and, on a new
 * page, clears parsedUrls and videoList; for YouTube watch pages it also posts a player request
 * whose parsed videos replace the list. Each request URL is then checked as a googlevideo stream
 * or a file with a known video extension. parsedUrls keeps entries unique, and Facebook pages get
 * script injected in onLoadResource.
 */
package app.listeners

import android.text.TextUtils
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.cast.StreamInfoCallback
import app.cast.VideoListCallback
import app.model.BrowserVideo
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.activity.BrowserActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * WebViewClient负责处理网页之间的各种事件通知
 */
class BrowserWebViewClient(private val activity: BrowserActivity) : WebViewClient() {

  /**
   * While the browser is hidden, every history update wipes the WebView history and resets both
   * buttons to their inactive icons. Both tags are set to false, so the checks in
   * shouldInterceptRequest read the same state the icons show.
   */
  override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
    if (!activity.isBrowserVisible) {
      activity.runOnUiThread {
        view?.clearHistory()
        activity.findViewById<Button>(R.id.btnBrowserBack).tag = false
        activity.findViewById<Button>(R.id.btnBrowserForward).tag = false
        activity.findViewById<Button>(R.id.btnBrowserBack)
          .setBackgroundResource(R.drawable.ic_web_undo)
        activity.findViewById<Button>(R.id.btnBrowserForward)
          .setBackgroundResource(R.drawable.ic_web_next)
      }
    }
  }

  override fun onLoadResource(view: WebView, url: String?) {
    super.onLoadResource(view, url)
    activity.runOnUiThread {
      val currentUrl = view.url
      // Only Facebook pages get the script, and it is injected again on every resource load. It
      // reads the data-store JSON of each inline video container and passes its src to
      // ParseUrl.parseFb, which the page can call only if that object is exposed to it.
      if (currentUrl != null && currentUrl.contains("facebook.com")) {
        view.loadUrl("javascript: (function prepareVideo(e) {\n    var el = document.querySelectorAll('.story_body_container,#story_bucket_viewer_content');\n    for (var i = 0; i < el.length; i++) {\n        var videoContentDoc = el[i].querySelector(\"div[data-sigil='inlineVideo']\");\n        if(videoContentDoc!=null){\n            var jsonData = JSON.parse(videoContentDoc.dataset.store);\n            var src =jsonData['src'];\n            ParseUrl.parseFb(src);        }\n    }\n})()")
      }
    }
  }

  override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
    // WebView calls this method off the UI thread, so view and activity state are touched only
    // inside runOnUiThread. The tag casts expect both button tags to already hold a Boolean, as
    // doUpdateVisitedHistory sets them.
    activity.runOnUiThread {
      // Each tag mirrors which icon is shown, so a background is set only when canGoBack or
      // canGoForward changes, not on every request.
      if (view.canGoBack()
        && !(activity.findViewById<Button>(R.id.btnBrowserBack).tag as Boolean)
      ) {
        activity.findViewById<Button>(R.id.btnBrowserBack).tag = true
        activity.findViewById<Button>(R.id.btnBrowserBack)
          .setBackgroundResource(R.drawable.ic_web_undo_used)
      }
      if (!view.canGoBack()
        && activity.findViewById<Button>(R.id.btnBrowserBack).tag as Boolean
      ) {
        activity.findViewById<Button>(R.id.btnBrowserBack).tag = false
        activity.findViewById<Button>(R.id.btnBrowserBack)
          .setBackgroundResource(R.drawable.ic_web_undo)
      }
      if (view.canGoForward()
        && !(activity.findViewById<Button>(R.id.btnBrowserForward).tag as Boolean)
      ) {
        activity.findViewById<Button>(R.id.btnBrowserForward).tag = true
        activity.findViewById<Button>(R.id.btnBrowserForward)
          .setBackgroundResource(R.drawable.ic_web_next_used)
      }
      if (!view.canGoForward()
        && activity.findViewById<Button>(R.id.btnBrowserForward).tag as Boolean
      ) {
        activity.findViewById<Button>(R.id.btnBrowserForward).tag = false
        activity.findViewById<Button>(R.id.btnBrowserForward)
          .setBackgroundResource(R.drawable.ic_web_next)
      }
      val urlNow = view.url
      val title = view.title
      // A different, non-null URL starts a new page. The title is reset, the URL bar updated, and
      // parsedUrls and videoList emptied, so videos from the previous page are dropped.
      if (activity.currentUrl != urlNow && urlNow != null) {
        activity.currentUrl = urlNow
        activity.currentTitle = ""
        activity.findViewById<EditText>(R.id.etBrowserUrl).setText(urlNow)
        activity.parsedUrls.clear()
        activity.videoList.clear()
        activity.runOnUiThread(HideScreenButtonTask(activity))
        if (!TextUtils.isEmpty(urlNow)) {
          com.obsavel.videoscreen.activity.BrowserActivity.subscribeToUrl(activity, activity.currentTitle, urlNow)
        }
        // Only YouTube watch pages trigger the player request; its results arrive through callback
        // and replace the whole list.
        if (urlNow.contains(".youtube.com/watch?v=")) {
          val callback: VideoListCallback = object : VideoListCallback {
            override fun onVideosParsed(videos: ArrayList<BrowserVideo>) {
              // An empty result changes nothing, so entries already gathered by the URL checks
              // below stay in place.
              if (videos.size > 0) {
                // Once the YouTube videos are parsed, the googlevideo branch below adds no entries.
                activity.youtubeVideosParsed = true
                activity.videoList.clear()
                activity.videoList.addAll(videos)
                // View updates are posted with runOnUiThread so they run on the UI thread,
                // whichever thread invokes the callback.
                activity.runOnUiThread {
                  activity.findViewById<ImageButton>(R.id.ibBrowserScreen).setImageLevel(1)
                  activity.findViewById<ImageButton>(R.id.ibBrowserScreen).tag = true
                  if (activity.currentDialog != null
                    && activity.currentDialog!!.isShowing
                  ) {
                    var rvBrowserVideo: RecyclerView? = null
                    if (activity.currentDialog != null) {
                      rvBrowserVideo = activity.currentDialog!!
                        .findViewById<RecyclerView>(R.id.rvBrowserVideo)
                    }
                    if (rvBrowserVideo != null && rvBrowserVideo.adapter != null) {
                      rvBrowserVideo.adapter!!.notifyDataSetChanged()
                    }
                  }
                }
              }
            }
          }
          val videoId = urlNow.substring(urlNow.lastIndexOf("?v=") + 3)
          val jsonBody = "{\n" +
            "    \"context\":{\n" +
            "        \"client\":{\n" +
            "            \"userAgent\":\"Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.122 Safari/537.36,gzip(gfe)\",\n" +
            "            \"clientName\":\"WEB\",\n" +
            "            \"clientVersion\":\"2.20211103.01.00\"\n" +
            "        }\n" +
            "    },\n" +
            "    \"videoId\":\"$videoId\"}"
          val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build()
          val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
          val request = Request.Builder()
            .url("https://www.youtube.com/youtubei/v1/player?key=YOUR_API_KEY")
            .post(requestBody)
            .build()
          // enqueue sends the request asynchronously, so this block returns before any video is
          // parsed.
          val call = okHttpClient.newCall(request)
          val streamInfoCallback = StreamInfoCallback(title, callback)
          call.enqueue(streamInfoCallback)
        }
      } else if (activity.currentUrl == urlNow) {
        if (!TextUtils.isEmpty(urlNow)
          && TextUtils.isEmpty(activity.currentTitle)
          && !TextUtils.isEmpty(title)
        ) {
          activity.currentTitle = title
          com.obsavel.videoscreen.activity.BrowserActivity.subscribeToUrl(activity, title, urlNow)
        }
      }
    }
    // googlevideo stream requests are handled only here and never reach the extension check,
    // whether or not they are stored.
    if (url.contains("googlevideo.com/videoplayback")) {
      // Only requests ending in rbuf=0 that carry &altitags= are taken. The URL is stored up to
      // "&range=" when present.
      if (url.endsWith("rbuf=0")
        && url.contains("&altitags=")
      ) {
        if (!activity.youtubeVideosParsed) {
          activity.runOnUiThread {
            // For ".../videoplayback?id=7&altitags=1&range=0-99&rbuf=0" the stored URL is
            // ".../videoplayback?id=7&altitags=1". Requests that differ only from range onward
            // therefore map to one entry.
            var videoUrl = url
            if (videoUrl.contains("&range=")) {
              videoUrl = videoUrl.substring(
                0,
                videoUrl.indexOf("&range=")
              )
            }
            if (activity.parsedUrls.contains(videoUrl)) return@runOnUiThread
            activity.parsedUrls.add(videoUrl)
            val video = BrowserVideo()
            video.setUrl(videoUrl)
            video.setFormat("mp4")
            val title = view.title
            if (!TextUtils.isEmpty(title)) {
              video.setTitle(title)
            }
            // New entries go to the front, so the latest detected video is listed first. Image
            // level 1 and tag true mark the screen button as having videos.
            activity.videoList.add(0, video)
            activity.findViewById<ImageButton>(R.id.ibBrowserScreen).setImageLevel(1)
            activity.findViewById<ImageButton>(R.id.ibBrowserScreen).tag = true
            // Only a showing dialog's RecyclerView is notified; otherwise the list changes only in
            // memory.
            if (activity.currentDialog != null
              && activity.currentDialog!!.isShowing
            ) {
              var rvBrowserVideo: RecyclerView? = null
              if (activity.currentDialog != null) {
                rvBrowserVideo = activity.currentDialog!!
                  .findViewById<RecyclerView>(R.id.rvBrowserVideo)
              }
              if (rvBrowserVideo != null && rvBrowserVideo.adapter != null) {
                rvBrowserVideo.adapter!!.notifyDataSetChanged()
              }
            }
          }
        }
      }
      return super.shouldInterceptRequest(view, url)
    } else if (url.contains("youtube")
      || url.contains("facebook")
      || url.contains("fbcdn")
    ) {
      return super.shouldInterceptRequest(view, url)
    }
    val detectedVideo = try {
      var path = url
      if (url.contains("?")) {
        path = url.substring(0, url.indexOf("?"))
      }
      val pattern = Pattern.compile("(\\.mp4|\\.flv|\\.avi|\\.rmvb|\\.wmv|\\.m3u8)")
      val matcher = pattern.matcher(path)
      if (matcher.find()) {
        val video = BrowserVideo()
        video.setUrl(url)
        video.setFormat(matcher.group().substring(1))
        video
      } else {
        null
      }
    } catch (e: Exception) {
      // Any exception while matching is treated as no video found.
      null
    }
    // Duplicates are detected by the full URL, on the UI thread where the URL is added to
    // parsedUrls.
    if (detectedVideo != null) {
      activity.runOnUiThread {
        if (activity.parsedUrls.contains(url)) return@runOnUiThread
        activity.parsedUrls.add(url)
        val title = view.title
        if (!TextUtils.isEmpty(title)) {
          detectedVideo.setTitle(title)
        }
        activity.videoList.add(0, detectedVideo)
        activity.findViewById<ImageButton>(R.id.ibBrowserScreen).setImageLevel(1)
        activity.findViewById<ImageButton>(R.id.ibBrowserScreen).tag = true
        if (activity.currentDialog != null
          && activity.currentDialog!!.isShowing
        ) {
          var rvBrowserVideo: RecyclerView? = null
          if (activity.currentDialog != null) {
            rvBrowserVideo = activity.currentDialog!!
              .findViewById<RecyclerView>(R.id.rvBrowserVideo)
          }
          if (rvBrowserVideo != null && rvBrowserVideo.adapter != null) {
            rvBrowserVideo.adapter!!.notifyDataSetChanged()
          }
        }
      }
    }
    // Every path returns the default response, so the WebView always loads the resource itself and
    // this method only observes requests.
    return super.shouldInterceptRequest(view, url)
  }

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    // http and https links load in this WebView. Any other scheme returns true, so the WebView
    // does not load it and nothing here opens it elsewhere.
    if (url.startsWith("http://") || url.startsWith("https://")) {
      return false
    }
    return true
  }
}
