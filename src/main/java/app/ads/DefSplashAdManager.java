/*
 * Holds the default launch interstitial and a main-thread Handler that shows it. For any message,
 * the handler checks that context is set and is not a finishing Activity, dismisses progressDialog
 * if it is showing, then shows adLoader if it reports loaded and logs the show. adLoaded is kept
 * by DefSplashAdListener, while the handler asks adLoader.isLoaded instead.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;

import app.analytics.Analytics;

public class DefSplashAdManager {
    public static DefSplashAdManager instance;

    public Context context;

    public InterstitialAd adLoader;

    public boolean adLoaded = false;

    public ProgressDialog progressDialog;

    public String placementId = "";

    /**
     * Creates the instance on first use without locking.
     */
    public static DefSplashAdManager getInstance() {
        if (instance == null) {
            instance = new DefSplashAdManager();
        }
        return instance;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Skips everything when there is no context or its Activity is finishing.
            if (context == null) {
                return;
            }

            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                // A dismiss failure is only logged, so the ad can still be shown.
                try {
                    progressDialog.dismiss();
                } catch (Throwable e) {
                    Log.e("DefAdForHome", e.toString());
                }
            }

            // An ad that has not loaded is skipped silently and the message is not sent again.
            if (adLoader != null && adLoader.isLoaded()) {
                adLoader.show();
                Analytics.getInstance(context).logEvent("AD_FIRST_SHOW","启动插屏广告展示");
            }

        }
    };
}
