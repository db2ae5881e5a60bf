// Stand-in for Google Mobile Ads' flags: the in-app preview endpoint.
package adsengine;

public class ConfigFlags {
    public static final ConfigFlag<String> PREVIEW_ENDPOINT = new ConfigFlag<>("gads:inspector:preview_endpoint", "https://localhost/preview");
}
