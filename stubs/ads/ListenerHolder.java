// Stand-in for a Google Mobile Ads internal: an ad's listener holder.
package ads;

public class ListenerHolder {
    public Object listener;
}
