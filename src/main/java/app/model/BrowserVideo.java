package app.model;

/**
 * A video found on the browser's page: its address, page title, file format and quality label.
 */
public class BrowserVideo {
    public String url;
    public String title;
    public String format;
    public String quality;

    public void setUrl(String url) { this.url = url; }
    public void setTitle(String title) { this.title = title; }
    public void setFormat(String format) { this.format = format; }
    public void setQuality(String quality) { this.quality = quality; }
}
