// Stand-in for a Google Mobile Ads internal: reports a loaded ad to its session's callback.
package adsengine;

import android.content.Context;

import app.codec.Provider;

public class AdLoadNotifier {
    public Session session;
    public Provider<Object> paramsProvider;
    public Context context;

    public static class Session {
        public AdLoadCallback callback;
    }
}
