/*
 * Sets how the player's screen orientation is handled when its button is tapped.
 */
package app.player.listeners;

import android.view.View;

import com.obsavel.ijkplayer_ui.VideoFragment;

public final class OrientationClickListener implements View.OnClickListener {
    public final VideoFragment fragment;

    public OrientationClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoFragment fragment = this.fragment;
        if (fragment.videoController.locked) {
            // When the controls are locked or the orientation was already changed, it pins sensor
            // landscape (6) if the current configuration is landscape (2), and otherwise pins
            // sensor portrait (7).
            fragment.getActivity().setRequestedOrientation(fragment.getResources().getConfiguration().orientation == 2 ? 6 : 7);
        } else if (fragment.orientationChanged) {
            fragment.getActivity().setRequestedOrientation(fragment.getResources().getConfiguration().orientation == 2 ? 6 : 7);
        } else {
            // Otherwise it hands orientation back to the sensor (4), so the screen rotates freely.
            fragment.getActivity().setRequestedOrientation(4);
        }
    }
}
