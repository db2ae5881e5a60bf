package app.subtitle;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.PlayListPresenter;

public final class FloatingHideClickListener implements View.OnClickListener {
    public final Context context;

    public FloatingHideClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        PlayListPresenter.getInstance(this.context).playPrevious(FloatingPlayerManager.INSTANCE.getPlayerCallback() != null ? FloatingPlayerManager.INSTANCE.getPlayerCallback().path : null);
        View floatingView = FloatingPlayerManager.INSTANCE.getFloatingView();
        if (floatingView != null) {
            ImageButton playButton = (ImageButton)floatingView.findViewById(R.id.imbFloatingPlay);
            if (playButton != null) {
                playButton.setTag(0);
            }
        }

        floatingView = FloatingPlayerManager.INSTANCE.getFloatingView();
        if (floatingView != null) {
            ImageButton playButton = (ImageButton)floatingView.findViewById(R.id.imbFloatingPlay);
            if (playButton != null) {
                playButton.setImageLevel(0);
            }
        }

    }
}
