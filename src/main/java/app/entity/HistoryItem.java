package app.entity;

/**
 * A row of history_info; type 0 is a page row, 1 the ad row.
 */
public class HistoryItem {
    public String title;
    public String url;
    public int type;
}
