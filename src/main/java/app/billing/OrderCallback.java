package app.billing;

import vip.VerifyVipResponse;

/**
 * The server's answer to a purchase verification.
 */
public interface OrderCallback {
    void onResult(VerifyVipResponse response);
}
