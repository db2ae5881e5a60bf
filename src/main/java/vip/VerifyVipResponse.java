/*
 * A value type with no fields whose equality, hash and text never vary between instances.
 */
package vip;

import java.util.Objects;

public final class VerifyVipResponse {
    // The response keeps no field values, so any two instances are equal.
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VerifyVipResponse) {
                if (Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Always 0, since (0 + 0) * 31 + 0 is 0, which matches equals treating all instances as equal.
     */
    @Override // java.lang.Object
    public int hashCode() {
        return ((int) 0L + 0) * 31 + 0;
    }

    /**
     * Fixed text naming response fields, each shown as null or 0.
     */
    @Override // java.lang.Object
    public String toString() {
        return "VerifyVIPResponse(expires_date=null, notification_type=0, product_id=null, product_type=0, retCode=0, retMsg=null, failStatus=0, serverDate=null, serverTime=0, vip_status=0)";
    }
}
