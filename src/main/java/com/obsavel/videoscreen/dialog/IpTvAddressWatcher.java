package com.obsavel.videoscreen.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.casttotv.screenmirroring.castwebbrowser.R;

/**
 * A change of the address drops the picked file's URI; the file picker writes the address first
 * and the URI after it, so a picked file keeps its URI.
 */
public final class IpTvAddressWatcher implements TextWatcher {
    public final Dialog dialog;

    public IpTvAddressWatcher(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((EditText) dialog.findViewById(R.id.etIpTvAddressUriHide)).setText("");
    }
}
