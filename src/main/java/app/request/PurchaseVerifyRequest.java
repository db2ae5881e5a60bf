/*
 * Carries the fields of a purchase verification call as public strings. The constructor fills the
 * purchase and app fields, while actionId, appVersion and requestId stay null until their setters
 * run.
 */
package app.request;

/**
 * The request that asks the server to verify a subscription purchase. The last constructor
 * argument is a bit mask of the arguments left at their default (null).
 */
public class PurchaseVerifyRequest {
    public String actionId;
    public String appVersion;
    public String requestId;
    public String purchaseToken;
    public String orderId;
    public String purchaseTime;
    public String productId;
    public String pkgName;
    public String versionName;
    public String versionCode;
    public String uuid;
    public String channel;
    public String osType;
    public String lang;

    /**
     * Stores each of the eleven string arguments as given, nulls included, with no checks or
     * conversion; purchaseTime arrives already as text.
     */
    public PurchaseVerifyRequest(String purchaseToken, String orderId, String purchaseTime, String productId,
                                 String pkgName, String versionName, String versionCode, String uuid,
                                 String channel, String osType, String lang, int defaults) {
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.productId = productId;
        this.pkgName = pkgName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.uuid = uuid;
        this.channel = channel;
        this.osType = osType;
        this.lang = lang;
    }

    /**
     * The constructor never sets these three fields, so these setters are the only way they get
     * values.
     */
    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
