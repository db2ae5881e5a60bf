// Stand-in for a Google Mobile Ads internal: a task target that does nothing.
package adsupport;

public class IdleAdTarget {
}
