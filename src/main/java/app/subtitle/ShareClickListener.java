/*
 * Popup menu action that shares the fragment's current video. A set videoUri is shared directly.
 * Otherwise the stored path is shared as a parsed content Uri or as a file, and the popup is
 * closed afterwards.
 */
package app.subtitle;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.obsavel.ijkplayer_ui.VideoFragment;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final PopupMenuHolder.PopupActionListener holder;

    public ShareClickListener(PopupMenuHolder.PopupActionListener listener) {
        this.holder = listener;
    }

    @Override
    public final void onClick(View view) {
        // The holder must be a VideoFragment.PlayListCallback, since the fragment is read through
        // it.
        VideoFragment.PlayListCallback callback = (VideoFragment.PlayListCallback) this.holder;
        VideoFragment videoFragment = callback.fragment;
        if (videoFragment.videoUri != null) {
            ShareUtils.shareUri(videoFragment.getActivity(), callback.fragment.videoUri, "video/*", "share");
        } else {
            FragmentActivity activity = videoFragment.getActivity();
            String videoPath = callback.fragment.videoPath;
            int shareMode = ShareUtils.shareMode;
            // An empty path shares nothing, and a path starting with "content" that fails to parse
            // is skipped without notice.
            if (!TextUtils.isEmpty(videoPath)) {
                if (videoPath.startsWith("content")) {
                    Uri parseUri = UriUtils.parseUri(videoPath);
                    if (parseUri != null) {
                        ShareUtils.shareUri(activity, parseUri, "video/*", "share");
                    }
                } else {
                    ShareUtils.shareFile(activity, new File(videoPath), "video/*", "share");
                }
            }
        }
        // The popup is dismissed in every case, including when nothing was shared.
        PopupWindow popupWindow = PopupMenuHolder.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
