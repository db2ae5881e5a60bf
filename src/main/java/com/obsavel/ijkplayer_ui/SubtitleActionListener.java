package com.obsavel.ijkplayer_ui;

import app.subtitle.SubtitleDialogs;

/**
 * Hands the subtitle menu's rows the player page they act on.
 */
public final class SubtitleActionListener implements SubtitleDialogs.SubtitleActionTarget {
    public final VideoFragment.PlayListCallback owner;

    public SubtitleActionListener(VideoFragment.PlayListCallback owner) {
        this.owner = owner;
    }
}
