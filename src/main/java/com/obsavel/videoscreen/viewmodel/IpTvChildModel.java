/*
 * Turns M3U playlist text into IptvItem channels and holds them in a ViewModel, both as a plain
 * list and as LiveData. parsePlaylist scans the text line by line and builds one item for each
 * #EXTINF line whose following line starts with "http", reading the logo, the tvg-name and the
 * title after the first comma from the #EXTINF line.
 */
package com.obsavel.videoscreen.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.media.IptvItem;

public final class IpTvChildModel extends ViewModel {

	public MutableLiveData<ArrayList<IptvItem>> liveItems = new MutableLiveData();

	public ArrayList<IptvItem> items = new ArrayList();

	/**
	 * The model is only null-checked; the result depends on playlist alone, and items and
	 * liveItems are not touched.
	 */
	public static final ArrayList<IptvItem> parsePlaylist(IpTvChildModel ipTvChildModel, String playlist) {
		Objects.requireNonNull(ipTvChildModel);
		ArrayList<IptvItem> arrayList = new ArrayList<IptvItem>();
		List<String> split = StringsKt.split(playlist, new String[]{"\n"}, false, 0);
		Iterator iterator = split.iterator();

		int i = 0;
		while (iterator.hasNext()) {
			Object next = iterator.next();
			// i tracks the current line and nextIndex the one after it; the i < 0 check trips only
			// when the int counter overflows.
			int nextIndex = i + 1;
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			String line = (String) next;
			// an #EXTINF line followed by a stream URL forms one channel
			if (!StringsKt.startsWith(line, "#EXTINF", false) || nextIndex >= split.size() || !StringsKt.startsWith(split.get(nextIndex), "http", false)) {
				i = nextIndex;
			} else {
				IptvItem iptvItem = new IptvItem();
				String url = split.get(nextIndex);
				Intrinsics.checkNotNullParameter(url, "<set-?>");
				iptvItem.url = url;
				// The stream URL is stored as both url and path.
				iptvItem.path = url;
				try {
					// The non-greedy group stops at the first closing quote; when the attribute is
					// absent, logo keeps its default.
					Matcher logoMatcher = Pattern.compile("tvg-logo=\"(.*?)\"").matcher(line);
					if (logoMatcher.find()) {
						String logo = logoMatcher.group(1);
						Intrinsics.checkNotNull(logo);
						iptvItem.logo = logo;
					}
				} catch (Exception e) {
					// The exception is swallowed, so a failed match just leaves the field unset
					// and parsing goes on.
					Intrinsics.checkNotNullParameter(e.toString(), "message");
				}
				try {
					Matcher nameMatcher = Pattern.compile("tvg-name=\"(.*?)\"").matcher(line);
					if (nameMatcher.find()) {
						String name = nameMatcher.group(1);
						Intrinsics.checkNotNull(name);
						iptvItem.name = name;
					}
				} catch (Exception e) {
					Intrinsics.checkNotNullParameter(e.toString(), "message");
				}
				// the title after the comma takes precedence over tvg-name
				if (StringsKt.contains(line, ",", false) && StringsKt.indexOf(line, ",", 0, false) + 1 < line.length()) {
					String substring = line.substring(StringsKt.indexOf(line, ",", 0, false) + 1);
					Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
					iptvItem.name = substring;
				}
				arrayList.add(iptvItem);
				i = nextIndex;
			}
		}
		return arrayList;
	}
}
