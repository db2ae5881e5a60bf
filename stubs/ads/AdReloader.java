// Stand-in for a Google Mobile Ads internal: reloads an ad.
package ads;

public interface AdReloader {
    void reload();
}
