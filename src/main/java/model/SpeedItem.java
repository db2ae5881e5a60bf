package model;

/**
 * A playback speed and its label.
 */
public class SpeedItem {
    public float speed;
    public String label;

    public SpeedItem(float speed, String label) {
        this.speed = speed;
        this.label = label;
    }
}
