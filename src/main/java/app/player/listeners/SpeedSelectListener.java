/*
 * Handles a tap on one speed row. The adapter records the chosen speed and redraws, then the
 * fragment, reached through the adapter's SubtitleTask listener, applies the matching speed to its
 * player. It also saves that speed as "player_speed", relabels the speed button and dismisses the
 * speed dialog half a second later.
 */
package app.player.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obsavel.ijkplayer_ui.SpeedListAdapter;
import com.obsavel.ijkplayer_ui.VideoFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.SpeedItem;

public final class SpeedSelectListener implements View.OnClickListener {
    public final SpeedListAdapter adapter;

    public final SpeedItem item;

    public final int position;

    public SpeedSelectListener(SpeedListAdapter adapter, SpeedItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        adapter.selectedSpeed = item.speed;
        adapter.notifyDataSetChanged();
        SubtitleTask subtitleTask = this.adapter.listener;
        if (subtitleTask != null) {
            int i = this.position;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // The listener must come from the SubtitleTask constructor that takes a VideoFragment
            // and a speed list, because its owner and payload are cast to those types.
            VideoFragment fragment = (VideoFragment) subtitleTask.owner;
            ArrayList<SpeedItem> items = (ArrayList<SpeedItem>) subtitleTask.payload;

            // Without a prepared player nothing is applied or saved, though the adapter already
            // shows the new selection.
            if (fragment.mediaPlayer != null) {
                // The speed is taken by row index from the listener's list, not from this
                // listener's item.
                fragment.currentSpeed = items.get(i);
                fragment.mediaPlayer.setSpeed(fragment.currentSpeed.speed);
                Context context = fragment.getContext();
                float f6 = fragment.currentSpeed.speed;
                if (context != null) {
                    context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putFloat("player_speed", f6).apply();
                }

                fragment.videoController.speedButton.setText(fragment.currentSpeed.label);
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(fragment, 2), 500L);
            }
        }
    }
}
