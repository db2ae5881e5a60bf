// Stand-in for a Google Mobile Ads internal (obfuscated y2.mw0): makes the native loader builder
// (zw0) for an ad unit; b(Context, boolean) returns it.
package y2;

import android.content.Context;

public class mw0 {
    public final String adUnitId;

    public mw0(uc0 client, Context context, String adUnitId, g8_2 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean unused) {
        return new zw0(adUnitId);
    }
}
