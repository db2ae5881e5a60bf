/*
 * When the scheduled job fires, pauses playback by sending the package's PAUSE broadcast that
 * MediaPlayerService listens for, resets key_item_timer to 0 and finishes the job without
 * rescheduling.
 */
package com.obsavel.ijkplayer_ui.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TimerJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        sendBroadcast(new Intent(getPackageName() + ".PAUSE"));
        getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putInt("key_item_timer", 0).apply();
        jobFinished(params, false);
        Log.e("TimerJobService", "Timer--->onStartJob:" + params);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.e("TimerJobService", "Timer--->onStopJob");
        // Returning false asks the scheduler not to retry if the job is stopped early.
        return false;
    }
}
