/*
 * Static helpers over the private "Pref" shared preferences. They store the subtitle toggle, a
 * resume position and the last playing video, and they read the search language and player speed.
 * Most of them do nothing or return a default when the context is null.
 */
package app.subtitle;

import android.content.Context;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import action.ActionEvent;
import player.model.MediaInfo2;

public class PlayerPrefs {

    public static void setSubtitleEnabled(Context context, boolean enabled) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("key_sub_open", enabled);
            // apply makes the value visible to readers of the same preferences at once and writes
            // it to disk later.
            edit.apply();
        }
    }

    public static boolean isSubtitleEnabled(Context context) {
        if (context != null) {
            // Defaults to false, so subtitles count as off until setSubtitleEnabled(true) is
            // called.
            return context.getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("key_sub_open", false);
        }
        return false;
    }

    // Stores the playback position and the id of the paused video
    public static void saveResumePosition(Context context, MediaInfo2 mediaInfo, long currentPosition) {
        // The position key is taken from mediaInfo.getPositionKey(), while pause_video_id_string
        // holds only the last paused id and is overwritten on each call.
        if (mediaInfo != null) {
            context.getSharedPreferences("Pref", Context.MODE_PRIVATE)
                    .edit()
                    .putLong(mediaInfo.getPositionKey(), currentPosition)
                    .putString("pause_video_id_string", mediaInfo.videoId)
                    .apply();
        }
    }

    public static void savePlayingVideo(Context context, MediaInfo2 mediaInfo) {
        if (context == null || mediaInfo == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit();
        edit.putString("playing_album", mediaInfo.album);
        edit.putString("playing_video_id_string", mediaInfo.videoId);
        // The whole item is stored as Gson JSON under video_file_data_latest_play, next to its
        // album and id.
        edit.putString("video_file_data_latest_play", new Gson().toJson(mediaInfo));
        edit.apply();
        // Posted after apply, so subscribers that read these keys already see the new values.
        EventBus.getDefault().post(new ActionEvent(6));
    }

    public static String getSearchLanguage(Context context, String localDefault) {
        if (context != null) {
            // Falls back to localDefault both when nothing is stored and when context is null.
            return context.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("search_lang_code", localDefault);
        }
        return localDefault;
    }

    public static float getPlayerSpeed(Context context) {
        if (context != null) {
            // Returns 1.0f when no speed is stored or when context is null.
            return context.getSharedPreferences("Pref", Context.MODE_PRIVATE).getFloat("player_speed", 1.0f);
        }
        return 1.0f;
    }

}
