/*
 * Parses a string into a Uri. It returns null for null or empty input or when parsing throws, so
 * callers need only one null check.
 */
package app.subtitle;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public final class UriUtils {
    public static final Uri parseUri(String uriString) {
        Uri uri;
        if (TextUtils.isEmpty(uriString)) {
            uri = null;
        } else {
            try {
                uri = Uri.parse(uriString);
            } catch (Exception ex) {
                String TAG= "";
                Log.e(TAG,ex.toString());
                return  null;
            }

        }

        return uri;
    }
}
