package app.upnp;

/**
 * The renderer's transport state (PLAYING, PAUSED_PLAYBACK, STOPPED, TRANSITIONING) or its
 * position ("H:MM:SS").
 */
public class PlayStatus {
    public String state;
    public String position;
}
