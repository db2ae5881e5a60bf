/*
 * Reads the address, name and picked-file URI from the playlist dialog's fields and decides the
 * stored path and type. It then writes one iptv_info row through DBManage and posts the reload
 * event before closing the dialog.
 */
package com.obsavel.videoscreen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.casttotv.screenmirroring.castwebbrowser.R;

import org.greenrobot.eventbus.EventBus;

import app.model.IpTvChannelData;
import v6.MessageEvent;

/**
 * Saves the playlist into iptv_info: a new row in mode 0, the given row in mode 1. A picked file
 * is stored by its content URI with type 1, a typed address with type 0. Then the playlist screen
 * reloads (10009).
 */
public final class IpTvSaveListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int mode;
    public final IpTvChannelData channel;

    public IpTvSaveListener(Activity activity, Dialog dialog, int mode, IpTvChannelData channel) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // Address and name are trimmed; the hidden URI field is read as it is.
        String address = ((EditText) dialog.findViewById(R.id.etIpTvAddress)).getText().toString().trim();
        String name = ((EditText) dialog.findViewById(R.id.etIpTvName)).getText().toString().trim();
        String uri = ((EditText) dialog.findViewById(R.id.etIpTvAddressUriHide)).getText().toString();
        int type = 0;
        String urlPath = address;
        // A picked URI wins over the typed address. With no URI, an edited entry whose address is
        // unchanged keeps its earlier type, while a changed address becomes type 0.
        if (!TextUtils.isEmpty(uri)) {
            type = 1;
            urlPath = uri;
        } else if (channel != null && address.equals(channel.urlPath)) {
            type = channel.type;
        }
        // With no path there is no save: the method returns and the dialog stays open.
        if (TextUtils.isEmpty(urlPath)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            // A blank name falls back to the address, or to the URI when the address is blank too.
            name = TextUtils.isEmpty(address) ? urlPath : address;
        }
        // Mode 1 without a channel falls through to an insert.
        if (mode == 1 && channel != null) {
            db.DBManage.execute("update iptv_info set title = ?, url_path = ?, type = ? where id = ?",
                    new Object[]{name, urlPath, type, channel.id});
        } else {
            db.DBManage.execute("insert into iptv_info(title,url_path,type) values(?,?,?)",
                    new Object[]{name, urlPath, type});
        }
        // Posted after the write so the reload sees the saved row; the dismiss comes last.
        EventBus.getDefault().post(new MessageEvent(10009, null));
        dialog.dismiss();
    }
}
