// Stand-in for Google Mobile Ads' ad-error factory (also reached as adsupport.AdErrorFactory and
// adsengine.AdErrors): an error with its code and message.
package ads;

import com.google.android.gms.internal.ads.e6_2;

public class AdErrors {
    public final e6_2 code;
    public final String message;

    public AdErrors(e6_2 code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdErrors create(e6_2 code, String message, Object cause) {
        return new AdErrors(code, message != null ? message : code.name());
    }

    public static AdErrors fromCode(e6_2 code, String message, Object cause) {
        return create(code, message, cause);
    }

    public static AdErrors build(e6_2 code, String message, Object cause) {
        return create(code, message, cause);
    }
}
