// Stand-in for the Play Billing library's table of fixed results as its timeout tasks read them
// (also reached as PresetResults and Results); the values are those of BillingResults.
package app.dispatch;

public class ResultCodes {
    public static final ControlManager connectionTimeout = new ControlManager(BillingResults.connectionTimeout);
    public static final ControlManager fallback = new ControlManager(BillingResults.serviceTimeout);
    public static final ControlManager failure = fallback;
}
