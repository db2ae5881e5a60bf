/*
 * Click handler for the dialog's file-pick button; it touches no view and only posts event 10008
 * on the default EventBus, so the picking runs wherever that event is handled.
 */
package com.obsavel.videoscreen.dialog;

import android.app.Activity;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import v6.MessageEvent;

/**
 * Asks the playlist screen to open the file picker (10008).
 */
public final class IpTvSelectListener implements View.OnClickListener {
    public final Activity activity;

    public IpTvSelectListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new MessageEvent(10008, null));
    }
}
