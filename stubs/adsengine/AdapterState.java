// Stand-in for Google Mobile Ads' AdapterStatus: an adapter's readiness, latency and description.
package adsengine;

public class AdapterState {
    public final String name;
    public final boolean ready;
    public final int latency;
    public final String description;

    public AdapterState(String name, boolean ready, int latency, String description) {
        this.name = name;
        this.ready = ready;
        this.latency = latency;
        this.description = description;
    }
}
