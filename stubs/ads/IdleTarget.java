// Stand-in for a Google Mobile Ads internal: a task target that does nothing.
package ads;

public class IdleTarget {
}
