/*
 * Runs as a started foreground service that keeps a media notification showing a title and the
 * elapsed and total time of the shared player, and turns package-scoped broadcasts into play,
 * pause, next, previous and stop actions. onStartCommand takes the title and path either from
 * intent extras or from the shared PlayListPresenter, posts the first notification and starts
 * notificationUpdater, which rebuilds it about once a second on the main-thread handler while a
 * player is set. The static player from setPlayer is the one the receiver, the time text and the
 * updater all read; onDestroy unregisters the receiver and removes the notification.
 */
package com.obsavel.ijkplayer_ui.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.obsavel.ijkplayer_ui.PlayListPresenter;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import player.model.MediaInfo2;

import notification.NotificationHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.subtitle.PlayerPrefs;

public class MediaPlayerService extends Service {
    public static AtomicBoolean serviceRunning = new AtomicBoolean(false);
    public final String TAG = "MediaPlayerService";
    public BroadcastReceiver receiver;
    public String title;
    public static IMediaPlayer player;
    public String videoPath;
    public boolean isFromThirdParty;
    public Handler handler;
    public String timeText = "00:00/00:00";
    public Formatter formatter;
    public StringBuilder formatBuilder;
    /**
     * When a different player is passed, the previous one is stopped if playing and released, so
     * it is not left running; passing the same player again changes nothing.
     */
    public static void setPlayer(IMediaPlayer player) {
        if (MediaPlayerService.player != null && MediaPlayerService.player != player) {
            if (MediaPlayerService.player.isPlaying()) {
                MediaPlayerService.player.stop();
            }

            MediaPlayerService.player.release();
            MediaPlayerService.player = null;
        }

        MediaPlayerService.player = player;
    }

    public final PlayListPresenter getPresenter() {
        return PlayListPresenter.getInstance(getApplicationContext());
    }

    public MediaPlayerService() {
    }

    /**
     * Keeps itself going by reposting; it stops once player is null or the handler's callbacks are
     * cleared.
     */
    public final Runnable notificationUpdater = new Runnable() {
        @Override
        public void run() {
            String timeText = getTimeText();
            NotificationManagerCompat mNotificationManager =
                    NotificationManagerCompat.from(getApplicationContext());
            final Notification notification = NotificationHelper.buildNotification(getApplicationContext(),
                    title,
                    timeText,
                    videoPath,
                    isFromThirdParty);
            mNotificationManager.notify(2018, notification);

            int millis = 0;
            IMediaPlayer mp = player;
            if (mp != null) {
                if (mp.isPlaying()){
                    millis = (int) player.getCurrentPosition();
                }
                // Run again shortly after the next full second of playback
                int delay = 1000 - (millis % 1000) + 100;
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.postDelayed(this, delay);
            }
        }
    };

    @NonNull
    public final String getTimeText() {
        // Builder and formatter are created lazily here, and formatTime relies on this having run
        // first because it uses both without checks.
        if (formatBuilder == null) {
            formatBuilder = new StringBuilder();
        }
        if (formatter == null) {
            formatter = new Formatter(formatBuilder, Locale.getDefault());
        }
        // Only refreshed while playing; when paused or without a player the last text is returned,
        // starting at 00:00/00:00.
        if (player != null && player.isPlaying()) {
            int millis = (int) player.getDuration();
            int pos = (int) player.getCurrentPosition();
            timeText = formatTime(pos) + "/" + formatTime(millis);
        }
        return timeText;
    }

    /**
     * Example: 3725000 ms is 3725 s, giving 1:02:05, and 65000 ms gives 01:05. The builder is
     * cleared first because the formatter appends into it, and toString copies the text out before
     * the next call clears it again.
     */
    public String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        super.onCreate();
        // Actions are prefixed with the package name, so senders such as TimerJobService must
        // build the same strings.
        String ACTION_PAUSE = getPackageName() + ".PAUSE";
        String ACTION_PLAY = getPackageName() + ".PLAY";
        String ACTION_NEXT = getPackageName() + ".NEXT";
        String ACTION_PREVIOUS = getPackageName() + ".PREVIOUS";
        String ACTION_STOP = getPackageName() + ".STOP_SERVICE";
        IntentFilter filter = new IntentFilter(ACTION_PAUSE);
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_PREVIOUS);
        filter.addAction(ACTION_STOP);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Saves the resume point for the presenter's current item before stopping, and
                // clears every pending handler callback so the updater does not repost.
                if (action.equals(ACTION_STOP)){
                    Log.e(TAG, ACTION_STOP);
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        long position = player.getCurrentPosition();
                        MediaInfo2 item = PlayListPresenter.getInstance(context).currentItem;
                        PlayerPrefs.saveResumePosition(MediaPlayerService.this, item, position);
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    serviceRunning.set(false);
                    context.stopService(new Intent(context, MediaPlayerService.class));
                } else if (action.equals(ACTION_PAUSE)) {
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        long position = player.getCurrentPosition();
                        MediaInfo2 item = PlayListPresenter.getInstance(context).currentItem;
                        PlayerPrefs.saveResumePosition(MediaPlayerService.this, item, position);
                    }
                    // Posting the updater right away shows the paused state in the notification
                    // instead of waiting for the next tick.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.post(notificationUpdater);
                    }
                } else if (action.equals(ACTION_PLAY)) {
                    if (player != null && !player.isPlaying()) {
                        player.start();
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.post(notificationUpdater);
                    }
                } else if (action.equals(ACTION_NEXT)) {
                    // The loop mode stored under key_loop_item picks the step: 2 plays a random
                    // item, 0, 1, 3 and 4 step forward with wrap-around, and any other value does
                    // nothing. The step relies on currentIndex already being set, for example by
                    // onStartCommand.
                    int loopState = getSharedPreferences("Pref", Context.MODE_PRIVATE).getInt("key_loop_item", 0);
                    switch (loopState){
                        case 0:
                        case 1:
                            getPresenter().playNext(true,"");
                            break;
                        case 2:
                            getPresenter().playRandom();
                            break;
                        case 3:
                        case 4:
                            getPresenter().playNext(true,"");
                            break;
                        default:
                            break;
                    }
                } else if (action.equals(ACTION_PREVIOUS)) {
                    // Same mode mapping as next; in modes 0, 1, 3 and 4 stepping back from the
                    // first item wraps to the last.
                    int loopState = getSharedPreferences("Pref", Context.MODE_PRIVATE).getInt("key_loop_item", 0);
                    switch (loopState){
                        case 0:
                        case 1:
                            getPresenter().playPrevious("");
                            break;
                        case 2:
                            getPresenter().playRandom();
                            break;
                        case 3:
                        case 4:
                            getPresenter().playPrevious("");
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // On API 26 and later the receiver is registered with the not-exported flag; older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Created last; onStartCommand posts to it, and Android runs onCreate before any
        // onStartCommand.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        stopForeground(true);
        // Callbacks are removed before the handler is dropped so no queued update rebuilds the
        // notification after it is cancelled below.
        handler.removeCallbacks(notificationUpdater);
        handler = null;
        NotificationManagerCompat mNotificationManager =
                NotificationManagerCompat.from(getApplicationContext());
        mNotificationManager.cancel(2018);
        Log.e(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null){
            String timeText = getTimeText();
            // Extras without the positionInAlbum key carry the title, path and third-party flag
            // directly; otherwise the values come from the presenter's current item, and a
            // position other than -1 first moves the shared index.
            if (intent.getExtras() != null && !intent.hasExtra(getPackageName() + ".positionInAlbum")){
                Bundle newValues = intent.getExtras();
                this.title = newValues.getString(".name");
                this.videoPath = newValues.getString(".videoPath");
                this.isFromThirdParty = newValues.getBoolean(".third");
            } else {
                int positionInAlbum = intent.getIntExtra(getPackageName() + ".positionInAlbum", -1);
                if (positionInAlbum != -1) {
                    Log.e(TAG, "currentIndex:" + positionInAlbum);
                    getPresenter().currentIndex = positionInAlbum;
                }

                MediaInfo2 item = getPresenter().currentItem;
                if(item != null){
                    this.title = item.title;
                    this.videoPath = item.videoPath;
                } else {
                    this.title = "";
                    this.videoPath = "";
                }
                this.isFromThirdParty = false;
            }
            Notification notification = NotificationHelper.buildNotification(this,
                    title, timeText,
                    videoPath,
                    isFromThirdParty);
            // Same id as the updater's notify and the cancel in onDestroy, so all three act on one
            // notification.
            startForeground(2018, notification);
            handler.post(notificationUpdater);
        }
        Log.e(TAG, "onStartCommand: isFromThirdParty:" + isFromThirdParty + " videoPath:" + videoPath);
        return super.onStartCommand(intent, flags, startId);
    }
}
