// Stand-in for a Google Mobile Ads internal: a listener registered with the runtime.
package adsengine;

public class RegisteredListener {
}
