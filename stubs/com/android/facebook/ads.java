// Stand-in for an outside start-up hook that MainActivity calls with itself (com.android.facebook.ads,
// not Audience Network). Its code is not in the tree; the stand-in does nothing.
package com.android.facebook;

import android.app.Activity;

public final class ads {
    private ads() {
    }

    public static void get(Activity activity) {
    }
}
