/*
 * Reports, for a namespace, whether a daily beat is due for that namespace and for the shared
 * fire-global key, encoded as a number from 1 to 4. Every controller built here uses one
 * HeartBeatStorage, created on first use.
 */
package heartbeat;

import android.content.Context;

import androidx.annotation.NonNull;

public class HeartBeatController implements HeartBeatInfo {
    public HeartBeatStorage storage;

    public HeartBeatController(Context context) {
        // The class lock means that two controllers built at the same time still end up with one
        // storage instance.
        synchronized (HeartBeatStorage.class) {
            if (HeartBeatStorage.instance == null) {
                HeartBeatStorage.instance = new HeartBeatStorage(context);
            }

            this.storage = HeartBeatStorage.instance;
        }
    }

    @Override
    @NonNull
    public int getHeartBeatCode(@NonNull String namespace) {
        long now = System.currentTimeMillis();
        boolean sdkBeat = this.storage.tryRecordDailyBeat(namespace, now);
        HeartBeatStorage sharedStorage = this.storage;
        boolean globalBeat;
        synchronized (sharedStorage) {
            globalBeat = sharedStorage.tryRecordDailyBeat("fire-global", now);
        }

        // Both beats are recorded before the code is chosen. For example, the first call of a day
        // for namespace a can return 4. A later first call for namespace b finds fire-global
        // already recorded and returns 2, and another call for a returns 1.
        if (sdkBeat && globalBeat) {
            return 4;
        }
        else if (globalBeat) {
            return 3;
        } else {
            return sdkBeat ? 2 : 1;
        }
    }
}
