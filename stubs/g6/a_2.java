// Stand-in for a Play Billing library internal (obfuscated a_2): a listener of a result and its items.
package g6;

public interface a_2 {
    void a(com.android.billingclient.api.BillingResult result, java.util.List<?> items);
}
