// Stand-in for Play services' OptionsProvider (obfuscated name).
package cast.framework;

import android.content.Context;

import java.util.List;

public interface f_2 {
    /** Additional session providers. */
    List<SessionProvider> a(Context context);

    /** The Cast options. */
    c_2 b(Context context);
}
