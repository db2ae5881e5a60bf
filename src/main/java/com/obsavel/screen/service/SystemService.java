package com.obsavel.screen.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A bound service that keeps the app's process up while casting.
 */
public class SystemService extends Service {
    private final SystemBinder binder = new SystemBinder();

    public class SystemBinder extends Binder {
        public SystemService getService() {
            return SystemService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
