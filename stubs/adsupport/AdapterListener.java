// Stand-in for a Google Mobile Ads internal: a mediation adapter's listener and its adapter.
package adsupport;

public class AdapterListener {
    public Object adapter;
}
