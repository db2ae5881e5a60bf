// Stand-in for a Google Mobile Ads internal: refreshes an ad.
package ads;

public interface AdRefresher {
    void refresh();
}
