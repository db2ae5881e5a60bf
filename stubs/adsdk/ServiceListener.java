// Stand-in for a Google Mobile Ads internal: the listener the settings manager hands its service.
package adsdk;

public class ServiceListener {
}
