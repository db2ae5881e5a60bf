/*
 * Runs one of two UI actions, picked by constructor. Mode 0 writes subtitle text into the
 * fragment's subtitle view. Mode 1 shows an AdmobOpenAdManager's app-open ad on a given activity,
 * after dismissing any progress dialog that is showing.
 */
package app.player.listeners;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.ads.AdmobOpenAdManager;

public final class UiUpdateTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object extra;

    public UiUpdateTask(SubtitleViewBinder subtitleViewBinder, String content) {
        this.mode = 0;
        this.target = subtitleViewBinder;
        this.extra = content;
    }

    public UiUpdateTask(AdmobOpenAdManager admobOpenAdManager, Activity activity) {
        this.mode = 1;
        this.target = admobOpenAdManager;
        this.extra = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SubtitleViewBinder subtitleViewBinder = (SubtitleViewBinder) target;
                String s = (String) extra;

                // A hidden view is made visible and emptied before the new text is applied.
                if (subtitleViewBinder.fragment.subtitleTextView != null) {
                    if (subtitleViewBinder.fragment.subtitleTextView.getVisibility() == View.GONE || subtitleViewBinder.fragment.subtitleTextView.getVisibility() == View.INVISIBLE) {
                        subtitleViewBinder.fragment.subtitleTextView.setVisibility(View.VISIBLE);
                        subtitleViewBinder.fragment.subtitleTextView.setText("");
                    }

                    CharSequence current = subtitleViewBinder.fragment.subtitleTextView.getText();
                    // The text is set unless both the new and the shown text are empty: "" over
                    // "Hi" clears the old cue, while "" over "" skips a redundant update.
                    if (!TextUtils.isEmpty(s) || !TextUtils.isEmpty(current)) {
                        // Html.fromHtml renders simple markup in the cue text.
                        subtitleViewBinder.fragment.subtitleTextView.setText(Html.fromHtml(s));
                    }
                }

                break;
            default:

                AdmobOpenAdManager admobOpenAdManager = (AdmobOpenAdManager) target;
                Activity activity = (Activity) extra;

                // Nothing is shown when the manager has no context or its context is a finishing
                // Activity.
                if (admobOpenAdManager.context != null && (!(admobOpenAdManager.context instanceof Activity) || !((Activity) admobOpenAdManager.context).isFinishing())) {
                    if (admobOpenAdManager.progressDialog != null && admobOpenAdManager.progressDialog.isShowing()) {
                        // A failure while dismissing the dialog is only logged, so the ad is still
                        // shown afterwards.
                        try {
                            admobOpenAdManager.progressDialog.dismiss();
                        } catch (Throwable e) {
                            Log.e("AdmobOpenAdForHome", e.toString());
                        }
                        // Both branches show the ad on the passed activity with showCallback, and
                        // only when appOpenAd is set.
                        if (admobOpenAdManager.appOpenAd != null) {
                            admobOpenAdManager.appOpenAd.show(activity, admobOpenAdManager.showCallback);
                        }
                    } else {
                        if (admobOpenAdManager.appOpenAd != null) {
                            admobOpenAdManager.appOpenAd.show(activity, admobOpenAdManager.showCallback);
                        }
                    }
                }

                break;
        }
    }
}
