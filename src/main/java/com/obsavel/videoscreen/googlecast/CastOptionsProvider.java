/*
 * Gives the Cast framework its configuration when it asks for it. getCastOptions builds
 * NotificationOptions for the media notification, wraps it in CastMediaOptions that names the
 * framework's MediaIntentReceiver as the receiver class, and passes that into CastOptions together
 * with a fixed receiver application id. getAdditionalSessionProviders returns null rather than a
 * list.
 */
package com.obsavel.videoscreen.googlecast;

import android.content.Context;

import cast.framework.SessionProvider;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {

	@Override
	public List<SessionProvider> getAdditionalSessionProviders(Context context) {
		return null;
	}

	@Override
	public CastOptions getCastOptions(Context context) {
		// Stays empty and is passed to CastOptions right after the receiver id.
		ArrayList<String> arrayList = new ArrayList<>();
		LaunchOptions launchOptions = new LaunchOptions();
		List<String> list = NotificationOptions.N;
		// Every drawable, dimension and string resource id is fetched from NotificationOptions.a_2
		// by a key string, so renaming a key changes which value is obtained.
		NotificationOptions notificationOptions = new NotificationOptions(list, NotificationOptions.O, 10000L, null,
				NotificationOptions.a_2.a("smallIconDrawableResId"), NotificationOptions.a_2.a("stopLiveStreamDrawableResId"),
				NotificationOptions.a_2.a("pauseDrawableResId"), NotificationOptions.a_2.a("playDrawableResId"),
				NotificationOptions.a_2.a("skipNextDrawableResId"), NotificationOptions.a_2.a("skipPrevDrawableResId"),
				NotificationOptions.a_2.a("forwardDrawableResId"), NotificationOptions.a_2.a("forward10DrawableResId"),
				NotificationOptions.a_2.a("forward30DrawableResId"), NotificationOptions.a_2.a("rewindDrawableResId"),
				NotificationOptions.a_2.a("rewind10DrawableResId"), NotificationOptions.a_2.a("rewind30DrawableResId"),
				NotificationOptions.a_2.a("disconnectDrawableResId"),
				NotificationOptions.a_2.a("notificationImageSizeDimenResId"), NotificationOptions.a_2.a("castingToDeviceStringResId"),
				NotificationOptions.a_2.a("stopLiveStreamStringResId"), NotificationOptions.a_2.a("pauseStringResId"),
				NotificationOptions.a_2.a("playStringResId"), NotificationOptions.a_2.a("skipNextStringResId"),
				NotificationOptions.a_2.a("skipPrevStringResId"), NotificationOptions.a_2.a("forwardStringResId"),
				NotificationOptions.a_2.a("forward10StringResId"), NotificationOptions.a_2.a("forward30StringResId"),
				NotificationOptions.a_2.a("rewindStringResId"), NotificationOptions.a_2.a("rewind10StringResId"),
				NotificationOptions.a_2.a("rewind30StringResId"), NotificationOptions.a_2.a("disconnectStringResId"), null);
		// The receiver class is named by its full class name as a string, so it must match the
		// Cast framework's class exactly.
		CastMediaOptions castMediaOptions = new CastMediaOptions("com.google.android.gms.cast.framework.media.MediaIntentReceiver", null, null, notificationOptions, false, true);

		// The receiver id is fixed, so every session launches that one receiver;
		// 0.05000000074505806d is exactly the float 0.05f widened to double.
		return new CastOptions("CC1AD845", arrayList, false, launchOptions, true, castMediaOptions, true, 0.05000000074505806d, false);
	}
}
