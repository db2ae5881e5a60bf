package app.cast;

import java.util.ArrayList;

import app.model.BrowserVideo;

/**
 * Receives the parsed video list, which is empty when nothing matched.
 */
public interface VideoListCallback {
    void onVideosParsed(ArrayList<BrowserVideo> playlist);
}
