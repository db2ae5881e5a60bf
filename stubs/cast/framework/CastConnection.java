// Stand-in for Play services' CastContext. It builds the app's Cast options from the
// OptionsProvider named in the manifest, as the real one does. Its one device is the route
// button's pretend Chromecast, always at hand: the state is "not connected" until a session starts
// on it, then "connected".
package cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

import java.util.ArrayList;
import java.util.List;

import session.CastSessionManager;

public class CastConnection extends CastContext {
    public static final String OPTIONS_PROVIDER_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTED = 4;

    private static CastConnection instance;

    private final MediaRouteSelector selector;
    private final CastSessionManager sessionManager;
    private final List<ControlManager> listeners = new ArrayList<>();

    /**
     * Has no main-thread check, unlike CastContext.getInstance, which throws when called off the
     * main thread.
     */
    public static synchronized CastConnection getInstance(Context context) {
        if (instance == null) {
            instance = new CastConnection(context.getApplicationContext());
        }
        return instance;
    }

    private CastConnection(Context context) {
        CastOptions options = loadOptions(context);
        selector = new MediaRouteSelector(
                "com.google.android.gms.cast.CATEGORY_CAST/" + options.receiverApplicationId);
        sessionManager = new CastSessionManager(this);
    }

    private static CastOptions loadOptions(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String name = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
            if (name == null) {
                throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_KEY);
            }
            OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to initialize CastContext", e);
        }
    }

    @Override
    public MediaRouteSelector getMergedSelector() {
        return selector;
    }

    @Override
    public CastSessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    public int connectionState() {
        // Gives only 2 or 4, while CastContext.getCastState can also give NO_DEVICES_AVAILABLE (1)
        // or CONNECTING (3).
        return sessionManager.c() != null ? CONNECTED : NOT_CONNECTED;
    }

    public void addListener(ControlManager listener) {
        listeners.add(listener);
    }

    /** Tells the listeners the state after a session started or ended. */
    public void notifyStateChanged() {
        int state = connectionState();
        for (ControlManager listener : new ArrayList<>(listeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
