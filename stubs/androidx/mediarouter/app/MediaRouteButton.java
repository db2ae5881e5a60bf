// Stand-in for androidx.mediarouter's MediaRouteButton. There is no route chooser and no network:
// the one route is a pretend Cast device, "Stand-in Chromecast", offered to a selector that asks
// for Cast receivers. A tap starts a session on it through the Cast context's session manager, or
// ends the session that runs. It shows the word "Cast" on a solid colour, white while connected.
package androidx.mediarouter.app;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouteSelector;

import cast.framework.CastConnection;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import session.CastSession;
import session.CastSessionManager;

public class MediaRouteButton extends TextView {
    public static final String DEVICE_NAME = "Stand-in Chromecast";
    private static final String CAST_CATEGORY = "com.google.android.gms.cast.CATEGORY_CAST";

    private MediaRouteSelector selector;

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Cast");
        setGravity(Gravity.CENTER);
        setContentDescription(DEVICE_NAME);
        showState(sessions().c() != null);
        setOnClickListener(v -> toggleSession());
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        this.selector = selector;
    }

    private void toggleSession() {
        if (selector == null || !selector.controlCategory.startsWith(CAST_CATEGORY)) {
            return;
        }
        CastSessionManager sessions = sessions();
        if (sessions.c() != null) {
            sessions.endCurrentSession(true);
        } else {
            sessions.startSession(new CastSession(DEVICE_NAME, new RemoteMediaClient(true)));
        }
        showState(sessions.c() != null);
    }

    private CastSessionManager sessions() {
        return CastConnection.getInstance(getContext()).getSessionManager();
    }

    private void showState(boolean connected) {
        setBackgroundColor(connected ? Color.WHITE : 0xFF1A73E8);
        setTextColor(connected ? 0xFF1A73E8 : Color.WHITE);
    }
}
