package db;

/**
 * A row of bookmark_info; type 0 is a bookmark row, 1 the ad row.
 */
public class BookmarkData {
    public String title;
    public String url;
    public int type;
}
