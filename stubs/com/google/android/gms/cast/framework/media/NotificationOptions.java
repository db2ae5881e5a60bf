// Stand-in for Play services' NotificationOptions; a_2 is an internal resource lookup.
package com.google.android.gms.cast.framework.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class NotificationOptions {
    /** Default actions: skip next, toggle play/pause, stop casting. */
    public static final List<String> N = Collections.unmodifiableList(Arrays.asList(
            "com.google.android.gms.cast.framework.action.SKIP_NEXT",
            "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
            "com.google.android.gms.cast.framework.action.STOP_CASTING"));
    /** Default indices of the actions shown in the compact view. */
    public static final int[] O = {0, 1};

    public final List<String> actions;
    public final int[] compatActionIndices;
    public final long skipStepMs;
    public final String targetActivityClassName;
    public final int[] resIds;

    public NotificationOptions(List<String> actions, int[] compatActionIndices, long skipStepMs,
            String targetActivityClassName, int smallIcon, int stopLiveStream, int pause, int play,
            int skipNext, int skipPrev, int forward, int forward10, int forward30, int rewind,
            int rewind10, int rewind30, int disconnect, int imageSize, int castingToDevice,
            int stopLiveStreamText, int pauseText, int playText, int skipNextText, int skipPrevText,
            int forwardText, int forward10Text, int forward30Text, int rewindText, int rewind10Text,
            int rewind30Text, int disconnectText, Object actionsProvider) {
        this.actions = actions;
        this.compatActionIndices = compatActionIndices;
        this.skipStepMs = skipStepMs;
        this.targetActivityClassName = targetActivityClassName;
        this.resIds = new int[] {smallIcon, stopLiveStream, pause, play, skipNext, skipPrev, forward,
                forward10, forward30, rewind, rewind10, rewind30, disconnect, imageSize,
                castingToDevice, stopLiveStreamText, pauseText, playText, skipNextText, skipPrevText,
                forwardText, forward10Text, forward30Text, rewindText, rewind10Text, rewind30Text,
                disconnectText};
    }

    /** The Cast framework's own notification resources, looked up by name. */
    public static final class a_2 {
        private a_2() {}

        /** The stand-in ships no notification resources, so every name resolves to 0. */
        public static int a(String name) {
            return 0;
        }
    }
}
