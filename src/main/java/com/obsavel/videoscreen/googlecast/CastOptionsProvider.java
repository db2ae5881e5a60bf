package com.obsavel.videoscreen.googlecast;

import android.content.Context;

import cast.framework.c_2;
import cast.framework.f_2;
import cast.framework.SessionProvider;

import d2.a_2;

import java.util.ArrayList;
import java.util.List;

public final class CastOptionsProvider implements f_2 {

	@Override
	public List<SessionProvider> a(Context context) {
		return null;
	}

	@Override
	public c_2 b(Context context) {
		ArrayList<String> arrayList = new ArrayList<>();
		b2.f_2 launchOptions = new b2.f_2();
		List<String> list = d2.f_2.N;
		// Each resource key is passed by name as a string, so a misspelt key is not caught at
		// compile time.
		d2.f_2 notificationOptions = new d2.f_2(list, d2.f_2.O, 10000L, null,
				d2.f_2.a_2.a("smallIconDrawableResId"), d2.f_2.a_2.a("stopLiveStreamDrawableResId"),
				d2.f_2.a_2.a("pauseDrawableResId"), d2.f_2.a_2.a("playDrawableResId"),
				d2.f_2.a_2.a("skipNextDrawableResId"), d2.f_2.a_2.a("skipPrevDrawableResId"),
				d2.f_2.a_2.a("forwardDrawableResId"), d2.f_2.a_2.a("forward10DrawableResId"),
				d2.f_2.a_2.a("forward30DrawableResId"), d2.f_2.a_2.a("rewindDrawableResId"),
				d2.f_2.a_2.a("rewind10DrawableResId"), d2.f_2.a_2.a("rewind30DrawableResId"),
				d2.f_2.a_2.a("disconnectDrawableResId"),
				d2.f_2.a_2.a("notificationImageSizeDimenResId"), d2.f_2.a_2.a("castingToDeviceStringResId"),
				d2.f_2.a_2.a("stopLiveStreamStringResId"), d2.f_2.a_2.a("pauseStringResId"),
				d2.f_2.a_2.a("playStringResId"), d2.f_2.a_2.a("skipNextStringResId"),
				d2.f_2.a_2.a("skipPrevStringResId"), d2.f_2.a_2.a("forwardStringResId"),
				d2.f_2.a_2.a("forward10StringResId"), d2.f_2.a_2.a("forward30StringResId"),
				d2.f_2.a_2.a("rewindStringResId"), d2.f_2.a_2.a("rewind10StringResId"),
				d2.f_2.a_2.a("rewind30StringResId"), d2.f_2.a_2.a("disconnectStringResId"), null);
		// The receiver class is named as a string, so renaming that class is not caught at compile
		// time.
		a_2 castMediaOptions = new a_2("com.google.android.gms.cast.framework.media.MediaIntentReceiver", null, null, notificationOptions, false, true);

		// 0.05000000074505806 is the float 0.05f widened to double; the literal 0.05 would differ
		// in the last digits.
		return new c_2("CC1AD845", arrayList, false, launchOptions, true, castMediaOptions, true, 0.05000000074505806d, false);
	}
}
