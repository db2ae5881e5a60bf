package download;

import android.os.Bundle;

/**
 * Asks for the player's web items to be downloaded ("event_video_photo_download" list and the data source).
 */
public class DownloadEvent {
    public final Bundle data;

    public DownloadEvent(Bundle data) {
        this.data = data;
    }
}
