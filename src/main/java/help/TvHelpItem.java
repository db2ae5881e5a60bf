package help;

/**
 * One row of the TV help list: a title, a text and one or two pictures.
 */
public final class TvHelpItem {
    public final int title;
    public final int content;
    public final int image;
    public final int image2;

    public TvHelpItem(int title, int content, int image, int image2) {
        this.title = title;
        this.content = content;
        this.image = image;
        this.image2 = image2;
    }

    /** The default-argument form: bit 8 of mask leaves out the second picture. */
    public TvHelpItem(int title, int content, int image, int image2, int mask) {
        this(title, content, image, (mask & 8) != 0 ? 0 : image2);
    }
}
