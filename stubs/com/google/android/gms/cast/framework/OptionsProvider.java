// Stand-in for Play services' OptionsProvider.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

import cast.framework.SessionProvider;

public interface OptionsProvider {
    /**
     * Returns this program's cast.framework.SessionProvider, not Play services' own
     * SessionProvider class.
     */
    List<SessionProvider> getAdditionalSessionProviders(Context context);

    CastOptions getCastOptions(Context context);
}
