package app.model;

/**
 * A site tile of the browser's and home screen's grids.
 */
public class BrowserHomeItem {
    public int iconRes;
    public String title;
    public String url;

    public BrowserHomeItem(int iconRes, String title, String url) {
        this.iconRes = iconRes;
        this.title = title;
        this.url = url;
    }
}
