/*
 * OkHttp callback that reads a JSON response, walks streamingData.formats and turns each distinct
 * mp4 format with a URL into a BrowserVideo labelled with the given title and quality. The
 * resulting list goes to the VideoListCallback on the OkHttp callback thread, not the main thread.
 * A network failure, or any exception while parsing, ends the call without telling the listener.
 */
package app.cast;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.BrowserVideo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class StreamInfoCallback implements Callback {
    public final VideoListCallback listener;
    public final String title;

    public StreamInfoCallback(String title, VideoListCallback listener) {
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            final ArrayList playlist = new ArrayList();
            ArrayList cachedUrls = new ArrayList();
            ResponseBody body = response.body();

            // bytes() reads the whole body into memory and consumes it, so it can be read only
            // once.
            byte[] bytes = body.bytes();
            // The whole body is URL-decoded before it is parsed as JSON, so percent escapes and
            // '+' signs are turned back into characters first.
            String str = URLDecoder.decode(new String(bytes, StandardCharsets.UTF_8), "utf-8");

            BrowserVideo video;
            // Without streamingData the array is null and length() below throws; the catch then
            // returns without calling the listener.
            JSONArray dataArray = (new JSONObject(str).optJSONObject("streamingData") != null ? new JSONObject(str).optJSONObject("streamingData").optJSONArray("formats") : null);
            int index = 0;
            int length = dataArray.length();

            while(index < length) {
                JSONObject videoJsonObject = dataArray.getJSONObject(index);
                String videoUrl = videoJsonObject.optString("url");
                String mimeType = videoJsonObject.optString("mimeType");

                // The mime type match is case-sensitive, and empty or repeated URLs are skipped:
                // two formats with the same URL yield one entry, the first one met.
                if (kotlin.text.StringsKt.contains(mimeType, "video/mp4", false) && !cachedUrls.contains(videoUrl) && !TextUtils.isEmpty(videoUrl)) {
                    cachedUrls.add(videoUrl);
                    video = new BrowserVideo();
                    video.setUrl(videoUrl);
                    video.setFormat("mp4");
                    // An empty title leaves the video's own title unset.
                    if (!TextUtils.isEmpty(this.title)) {
                        video.setTitle(this.title);
                    }

                    String qualityLabel = videoJsonObject.optString("qualityLabel");
                    video.quality = qualityLabel;

                    playlist.add(video);
                }

                ++index;
            }

            // Called even when no format matched, in which case the list is empty.
            if (this.listener != null) {
                this.listener.onVideosParsed((ArrayList<BrowserVideo>) playlist);
            }
        } catch (Exception e) {
            return;
        }
    }
}
