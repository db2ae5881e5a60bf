// Stand-in for a Google Mobile Ads internal: the runtime the ad debug helper may hold.
package ads;

public class AdRuntime {
}
