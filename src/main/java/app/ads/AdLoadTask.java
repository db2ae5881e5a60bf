/*
 * Runnable that does one of two jobs, fixed by which constructor built it: show the open ad
 * already held by the AdmobDefOpenAdManager singleton on an Activity, or configure and start an
 * open-ad load for a named source of a HomeOpenAdHandler. For a load, the source picks
 * AdmobDefOpenAdManager or the AdmobOpenAdManager singleton that ADMOB_MID and ADMOB_HIGH share.
 * The task writes that manager's context, placementId and fresh load and show callbacks, then
 * calls loadAd, which reads them. Every load run ends by incrementing the handler's index.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;

import ads2.HomeOpenAdHandler;

// Type 0 shows the loaded default open ad; type 1 loads an open ad for the given source.
public final class AdLoadTask implements Runnable {

    /**
     * Set only by the constructors, to 0 or 1, and it picks the branch taken in run.
     */
    public final int type;

    /**
     * The manager or handler the job acts on; run casts it back according to type.
     */
    public final Object target;

    /**
     * The Activity to show on for type 0, or the source name for type 1.
     */
    public final Object argument;

    public AdLoadTask(AdmobDefOpenAdManager admobDefOpenAdManager, Activity activity) {
        this.type = 0;
        this.target = admobDefOpenAdManager;
        this.argument = activity;
    }

    public AdLoadTask(HomeOpenAdHandler homeOpenAdHandler, String str) {
        this.type = 1;
        this.target = homeOpenAdHandler;
        this.argument = str;
    }

    /**
     * Any type other than 0 takes the load branch, which with these two constructors means only 1.
     */
    public final void run() {
        switch (this.type) {
            case 0:
                AdmobDefOpenAdManager admobDefOpenAdManager = (AdmobDefOpenAdManager) this.target;
                Activity activity = (Activity) this.argument;
                // Shows only when the manager has a context and, if that context is an Activity,
                // it is not finishing; otherwise the task ends without showing.
                if (admobDefOpenAdManager.context != null) {
                    if (!(admobDefOpenAdManager.context instanceof Activity) || !((Activity) admobDefOpenAdManager.context).isFinishing()) {
                        if (admobDefOpenAdManager.progressDialog != null && admobDefOpenAdManager.progressDialog.isShowing()) {
                            // A failure to dismiss the loading dialog is only logged, so the ad
                            // can still be shown.
                            try {
                                admobDefOpenAdManager.progressDialog.dismiss();
                            } catch (Throwable e) {
                                Log.e(" AdmobDefOpenAdForHome", e.toString());
                            }
                        }
                        // With no ad loaded yet, or one cleared after a dismissal, nothing is
                        // shown and no load is started.
                        if (admobDefOpenAdManager.appOpenAd != null) {
                            admobDefOpenAdManager.appOpenAd.show(activity, admobDefOpenAdManager.showCallback);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                HomeOpenAdHandler homeOpenAdHandler = (HomeOpenAdHandler) this.target;
                String str = (String) this.argument;
                // A null handler or source fails here with NullPointerException before any manager
                // is touched.
                Objects.requireNonNull(homeOpenAdHandler);
                Objects.requireNonNull(str);
                // c stays 65535 unless the string matches; the hash switch narrows the candidates
                // and equals confirms, so ADMOB_DEF gives 0, ADMOB_MID 1 and ADMOB_HIGH 2.
                char c = 65535;
                switch (str.hashCode()) {
                    case -1324544893:
                        if (str.equals("ADMOB_DEF")) {
                            c = 0;
                            break;
                        }
                        break;
                    case -1324536122:
                        if (str.equals("ADMOB_MID")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 1888904388:
                        if (str.equals("ADMOB_HIGH")) {
                            c = 2;
                            break;
                        }
                        break;
                }
                if (c == 0) {
                    AdmobDefOpenAdManager defOpenAdManager = AdmobDefOpenAdManager.getInstance();
                    Context context = homeOpenAdHandler.context;
                    String placementId = homeOpenAdHandler.getAdId();
                    Objects.requireNonNull(defOpenAdManager);
                    Log.e(" AdmobDefOpenAdForHome", "==========palcement_id_version=");
                    // context and placementId must be written before loadAd, which uses both.
                    defOpenAdManager.context = context;
                    // A null or empty ad id from the handler falls back to the fixed default unit
                    // id.
                    if (TextUtils.isEmpty(placementId)) {
                        placementId = "YOUR_ADMOB_DEF_OPEN_AD_UNIT_ID";
                    }
                    defOpenAdManager.placementId = placementId;
                    // New callbacks are made on each run, replacing any left from an earlier load.
                    defOpenAdManager.loadCallback = new AdmobDefOpenLoadCallback(defOpenAdManager);
                    defOpenAdManager.showCallback = new AdmobDefOpenShowCallback(defOpenAdManager);
                    defOpenAdManager.loadAd();
                } else if (c == 1 || c == 2) {
                    AdmobOpenAdManager iAdOpenManager = AdmobOpenAdManager.getInstance();
                    Context context2 = homeOpenAdHandler.context;
                    String placementId2 = homeOpenAdHandler.getAdId();
                    Objects.requireNonNull(iAdOpenManager);
                    Log.e("AdmobOpenAdForHome", "==========palcement_id_version=");
                    iAdOpenManager.context = context2;
                    if (str.equals("ADMOB_MID")) {
                        if (TextUtils.isEmpty(placementId2)) {
                            placementId2 = "YOUR_ADMOB_MID_OPEN_AD_UNIT_ID";
                        }
                        iAdOpenManager.placementId = placementId2;
                    } else if (str.equals("ADMOB_HIGH")) {
                        if (TextUtils.isEmpty(placementId2)) {
                            placementId2 = "YOUR_ADMOB_HIGH_OPEN_AD_UNIT_ID";
                        }
                        iAdOpenManager.placementId = placementId2;
                    }
                    iAdOpenManager.loadCallback = new AdmobOpenLoadCallback(iAdOpenManager);
                    iAdOpenManager.showCallback = new AdmobOpenShowCallback(iAdOpenManager);
                    iAdOpenManager.loadAd();
                }
                // Incremented whether or not the source matched, including an unknown name that
                // loads nothing.
                homeOpenAdHandler.index++;
                return;
        }
    }
}
