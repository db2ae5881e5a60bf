/*
 * Holds IpTvChannelData entries as a plain list and as LiveData for observers, with no logic of
 * its own.
 */
package com.obsavel.videoscreen.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.model.IpTvChannelData;

public final class IpTvFatherModel extends ViewModel {

	public MutableLiveData<ArrayList<IpTvChannelData>> liveItems = new MutableLiveData<>();

	public ArrayList<IpTvChannelData> items = new ArrayList<>();
}
