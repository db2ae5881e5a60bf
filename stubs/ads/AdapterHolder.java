// Stand-in for a Google Mobile Ads internal: a mediation adapter's holder.
package ads;

public class AdapterHolder {
    public Object adapter;
}
