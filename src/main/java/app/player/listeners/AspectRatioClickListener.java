/*
 * Handles two player buttons on a VideoFragment, chosen by mode. Mode 0 steps the video view to
 * its next aspect ratio, applies it to the render view and toasts its name. Any other mode opens
 * the fragment's speed dialog.
 */
package app.player.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.VideoFragment;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import render.AspectRatioView;

public final class AspectRatioClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 cycles the aspect ratio, and every other value opens the speed dialog.
     */
    public final int mode;
    public final VideoFragment fragment;

    public AspectRatioClickListener(VideoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                VideoFragment fragment = this.fragment;
                IjkVideoView videoView = fragment.videoView;
                // The pre-increment writes aspectRatioIndex here, and the line below overwrites it
                // after the modulo, so the stored index ends inside the table; with four entries
                // and index 3, the increment gives 4 and 4 % 4 = 0, which restarts the cycle.
                int nextIndex = ++videoView.aspectRatioIndex;
                int[] ratios = IjkVideoView.ASPECT_RATIOS;
                int ratio = videoView.aspectRatio = ratios[videoView.aspectRatioIndex = nextIndex % ratios.length];
                AspectRatioView renderView = videoView.renderView;
                // The render view may be absent; the new ratio is still stored on the video view
                // and reported.
                if (renderView != null) {
                    renderView.setAspectRatio(ratio);
                }
                int aspectRatio = videoView.aspectRatio;
                Context activity = fragment.getActivity();
                String string;

                // The toast names the ratio value itself, not the index; values 0 to 5 have labels
                // and any other value falls back to N_A.
                switch (aspectRatio) {
                    case 0:
                        string = activity.getString(R.string.VideoView_ar_aspect_fit_parent);
                        break;
                    case 1:
                        string = activity.getString(R.string.VideoView_ar_aspect_fill_parent);
                        break;
                    case 2:
                        string = activity.getString(R.string.VideoView_ar_aspect_wrap_content);
                        break;
                    case 3:
                        string = activity.getString(R.string.VideoView_ar_match_parent);
                        break;
                    case 4:
                        string = activity.getString(R.string.VideoView_ar_16_9_fit_parent);
                        break;
                    case 5:
                        string = activity.getString(R.string.VideoView_ar_4_3_fit_parent);
                        break;
                    default:
                        string = activity.getString(R.string.N_A);
                        break;
                }

                Toast.makeText(fragment.getContext(), string, Toast.LENGTH_SHORT).show();
                return;
            default:
                VideoFragment fragment2 = this.fragment;
                Dialog dialog = fragment2.speedDialog;
                // Shows the dialog only when it exists and is not already up, so repeated taps do
                // not re-show it; a null dialog makes the tap do nothing.
                if (dialog != null && !dialog.isShowing()) {
                    fragment2.speedDialog.show();
                    return;
                }

                return;
        }
    }
}
