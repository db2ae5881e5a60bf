package com.obsavel.videoscreen.googlecast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Full-screen controls of the media playing on the Chromecast.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
