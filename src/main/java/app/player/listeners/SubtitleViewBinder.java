/*
 * Connects subtitle output to the fragment's subtitle TextView. onStop clears and hides the view
 * directly, while onText hands the text to a UiUpdateTask that runs on the activity's UI thread.
 */
package app.player.listeners;

import android.view.View;

import com.obsavel.ijkplayer_ui.VideoFragment;

import app.subtitle.SubtitleManager;

public class SubtitleViewBinder implements SubtitleManager.SubtitleTextListener {
    public final VideoFragment fragment;

    public SubtitleViewBinder(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStop() {
        if (fragment.subtitleTextView != null) {
            fragment.subtitleTextView.setText("");
            fragment.subtitleTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onText(String content) {
        // A detached fragment has no activity, so the text is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new UiUpdateTask(this, content));
        }
    }
}
