// Stand-in for Play services' ExpandedControllerActivity: the full-screen controller of the media
// on the Cast receiver. It shows the title of what the current session loaded, and closes when
// there is no session.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cast.framework.CastConnection;

import com.google.android.gms.cast.MediaInfo;

import session.CastSession;

public class ExpandedControllerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastSession session = CastConnection.getInstance(this).getSessionManager().c();
        MediaInfo info = session == null ? null : session.k().getMediaInfo();
        if (info == null) {
            finish();
            return;
        }
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(info.getMetadata() == null ? info.getContentId()
                : info.getMetadata().getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE));
        setContentView(title);
    }
}
