// Stand-in for a Google Mobile Ads internal: a task on an event relay.
package adsengine;

public class RelayTask {
    public Object target;
}
