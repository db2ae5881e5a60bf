/*
 * Process-wide holder for one default app-open ad and its settings. AdLoadTask writes context,
 * placementId and both callbacks, loadAd starts the request, the load callback stores the ad here,
 * and the show callback clears it and loads again.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.analytics.Analytics;

public class AdmobDefOpenAdManager {
    /**
     * volatile plus the second null check inside the lock keeps two threads from each creating an
     * instance.
     */
    public static volatile AdmobDefOpenAdManager instance;

    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public FullScreenContentCallback showCallback;
    /**
     * Changed only through setLoaded, which also logs the new value.
     */
    public boolean loaded = false;
    public ProgressDialog progressDialog;

    public String placementId = "";

    public Context context;

    public static AdmobDefOpenAdManager getInstance() {
        if (instance == null) {
            synchronized (AdmobDefOpenAdManager.class) {
                if (instance == null) {
                    instance = new AdmobDefOpenAdManager();
                }
            }
        }
        return instance;
    }

    public final void loadAd() {
        Analytics.getInstance(context).logEvent("AD_OPEN_LOAD", "开屏广告加载");
        AdRequest request = new AdRequest.Builder().build();
        // The ad arrives later through loadCallback, not as a return value, so appOpenAd stays
        // null until then.
        AppOpenAd.load(context, placementId, request, 1, loadCallback);
    }

    public void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
        Log.e(" AdmobDefOpenAdForHome", "isLoaded-----" + loaded);
    }

}
