package com.obsavel.videoscreen.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dispatch.x_2;

import e2.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l8.h_2;
import l8.l_2;

import model.IptvItem;

public final class IpTvChildModel extends ViewModel {

	public MutableLiveData<ArrayList<IptvItem>> liveItems = new MutableLiveData();

	public ArrayList<IptvItem> items = new ArrayList();

	/**
	 * Returns a new list; items and liveItems are not touched, and the model argument is only
	 * null-checked.
	 */
	public static final ArrayList parsePlaylist(IpTvChildModel ipTvChildModel, String playlist) {
		Objects.requireNonNull(ipTvChildModel);
		ArrayList<IptvItem> arrayList = new ArrayList<IptvItem>();
		List<String> split = l_2.T(playlist, new String[]{"\n"}, false, 0, 6);
		Iterator iterator = split.iterator();

		int i = 0;
		while (iterator.hasNext()) {
			Object next = iterator.next();
			int nextIndex = i + 1;
			// i only counts up from 0, so this branch is reached only if it overflows.
			if (i < 0) {
				x_2.g();
				throw null;
			}
			String line = (String) next;
			// an #EXTINF line followed by a stream URL forms one channel
			if (!h_2.B(line, "#EXTINF", false, 2) || nextIndex >= split.size() || !h_2.B(split.get(nextIndex), "http", false, 2)) {
				i = nextIndex;
			} else {
				IptvItem iptvItem = new IptvItem();
				String url = split.get(nextIndex);
				d_2.e(url, "<set-?>");
				iptvItem.url = url;
				try {
					// The non-greedy group takes the first quoted value: tvg-logo="a.png" gives
					// a.png.
					Matcher logoMatcher = Pattern.compile("tvg-logo=\"(.*?)\"").matcher(line);
					if (logoMatcher.find()) {
						String logo = logoMatcher.group(1);
						d_2.c(logo);
						iptvItem.logo = logo;
					}
				} catch (Exception e) {
					// A failed match leaves the field at its default and parsing continues.
					d_2.e(e.toString(), "message");
				}
				try {
					Matcher nameMatcher = Pattern.compile("tvg-name=\"(.*?)\"").matcher(line);
					if (nameMatcher.find()) {
						String name = nameMatcher.group(1);
						d_2.c(name);
						iptvItem.name = name;
					}
				} catch (Exception e) {
					d_2.e(e.toString(), "message");
				}
				// the title after the comma takes precedence over tvg-name
				if (l_2.D(line, ",", false, 2) && l_2.M(line, ",", 0, false, 6) + 1 < line.length()) {
					String substring = line.substring(l_2.M(line, ",", 0, false, 6) + 1);
					d_2.d(substring, "(this as java.lang.String).substring(startIndex)");
					iptvItem.name = substring;
				}
				arrayList.add(iptvItem);
				// The URL line is visited on the next pass and adds nothing, as it is not an
				// #EXTINF line.
				i = nextIndex;
			}
		}
		return arrayList;
	}
}
