// Stand-in for a shared helper that the app's shrinker placed in mediarouter's package (the
// billing client calls it): a Bundle holding one string.
package androidx.mediarouter.media;

import android.os.Bundle;

public final class l_2 {
    private l_2() {}

    public static Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
