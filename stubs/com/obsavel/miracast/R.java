// Stand-in for the Miracast library module's R: the library's resources are Material's, merged
// into the app's R, so its nested classes reuse the app's ids.
package com.obsavel.miracast;

public final class R {
    private R() {}

    public static final class attr extends com.casttotv.screenmirroring.castwebbrowser.R.attr {}

    public static final class id extends com.casttotv.screenmirroring.castwebbrowser.R.id {}
}
