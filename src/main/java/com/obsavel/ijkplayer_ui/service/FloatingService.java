package com.obsavel.ijkplayer_ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.subtitle.FloatingPlayerManager;
import model.FloatingVideoData;

/**
 * Hosts the floating player window: shows the item passed as "fVideoData"; the window's close
 * button stops the service.
 */
public class FloatingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatingVideoData data = intent != null ? intent.getParcelableExtra("fVideoData") : null;
        if (data != null) {
            FloatingPlayerManager.show(this, data);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
