/*
 * Builds the ongoing, low-importance playback notification for a video, first making sure its
 * channel exists. Each control becomes a broadcast action whose action string is the package name
 * plus the control name, and the broadcast is limited to this package. The app's receivers must
 * listen for those exact strings.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.casttotv.screenmirroring.castwebbrowser.R;

/**
 * The playback notification of MediaPlayerService: title, time, and the previous, play, pause,
 * next and stop actions broadcast as package + ".PREVIOUS" and so on.
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "video_player";

    public static Notification buildNotification(Context context, String title, String timeText, String videoPath, boolean isFromThirdParty) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 (API 26). The channel is created on the first call
        // and reused on later calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.player_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_player_notification)
                .setContentTitle(title)
                .setContentText(timeText)
                .setSubText(videoPath)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        // Videos from a third party get only play, pause and stop, with no previous or next.
        String[] actions = isFromThirdParty ? new String[]{"PLAY", "PAUSE", "STOP_SERVICE"}
                : new String[]{"PREVIOUS", "PLAY", "PAUSE", "NEXT", "STOP_SERVICE"};
        for (int i = 0; i < actions.length; i++) {
            Intent intent = new Intent(context.getPackageName() + "." + actions[i]).setPackage(context.getPackageName());
            // The request code is the action's position in the list. FLAG_IMMUTABLE is required
            // for PendingIntents on Android 12 and later, and FLAG_UPDATE_CURRENT reuses a
            // matching existing PendingIntent.
            PendingIntent pending = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Icon 0 gives the action no icon, and the raw control name serves as its label.
            builder.addAction(0, actions[i], pending);
        }
        return builder.build();
    }
}
