// Stand-in for a Google Mobile Ads internal: a reference to an ad host.
package adsengine;

public class HostRef {
    public Object host;
}
