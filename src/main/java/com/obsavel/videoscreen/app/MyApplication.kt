/*
 * Sets up app-wide services when the process starts, then shows an open ad when the app comes back
 * to the foreground. onCreate stores the context, opens the local database, starts the statistics
 * SDK and the ad SDK, and sends one request for the global ad configuration. The lifecycle
 * callbacks share the isAppInForeground flag. onActivityStopped clears it unless the process is
 * still in the foreground, and the next onActivityStarted sees it false, sets it again, and may
 * show a loading dialog followed by an open ad.
 */
package com.obsavel.videoscreen.app

import adsdk.AdsConfig
import adsdk.AdsFlags
import adsdk.AdsLog
import adsdk.AdsSdkLoader
import adsdk.Flag
import adsdk.InitCallback
import adsdk.InitStatusFallback
import adsdk.ServiceListener
import ads3.AdDisplayCounter
import ads3.AdPrefs
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import app.ads.AdChannelOrders
import app.ads.AdConfigCallback
import app.ads.AdConfigManager
import app.ads.AdLoadTask
import app.ads.AdState
import app.ads.AdmobDefOpenAdManager
import app.ads.AdmobOpenAdManager
import com.casttotv.screenmirroring.castwebbrowser.R
import com.google.android.gms.internal.ads.xh
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.obsavel.videoscreen.VsCommunity.Api.VSCommunityRequest
import com.obsavel.videoscreen.VsCommunity.oneway.DeviceUtil
import com.obsavel.videoscreen.ads.entity.ShuffleAdsRequestParam
import db.DatabaseHelper
import app.dispatch.AppContext
import app.cast.CastPreferences
import app.player.listeners.UiUpdateTask
import wrap.ValueWrapper

/**
 * Registers itself as its own lifecycle observer in onCreate, so the foreground flag is driven by
 * every activity of the process.
 */
class MyApplication : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Starts true, so the first activity start after launch never shows an open ad; only a stop
     * that leaves the process out of the foreground clears it.
     */
    @JvmField
    var isAppInForeground = true

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        // Published before the steps below, which read it back through DeviceUtil when filling in
        // the app version.
        instance = this@MyApplication
        AppContext.context = this
        // Double-checked locking on the DatabaseHelper class means only one helper is created even
        // if onCreate races with other code that builds it.
        if (DatabaseHelper.instance == null) {
            synchronized(DatabaseHelper::class.java) {
                if (DatabaseHelper.instance == null) {
                    DatabaseHelper.instance = DatabaseHelper(this, "screenNew.db", 1)
                    // Asks for the writable database straight away, at startup rather than on
                    // first use.
                    DatabaseHelper.instance.writableDatabase
                }
            }
        }
//日志
        EnjoyStaInternal.getInstance()
            .setDebug(false)

        EnjoyStaInternal.getInstance()
            .init(this, 2)

        val adsSettingManager = xh.c()
        // Checking both flags and setting d inside one synchronized block means concurrent entry
        // runs the setup below at most once.
        synchronized(adsSettingManager.b) {
            if (!adsSettingManager.d && !adsSettingManager.e) {
                adsSettingManager.d = true
                try {
                    if (AdsSdkLoader.instance == null) {
                        AdsSdkLoader.instance = AdsSdkLoader()
                    }
                    AdsSdkLoader.instance.prepare(this, null)
                    adsSettingManager.b(this)
                    adsSettingManager.c.setListener(ServiceListener())
                    adsSettingManager.c.initialize()
                    adsSettingManager.c.attach(
                        null as String?,
                        ValueWrapper(
                            InitCallback(
                                adsSettingManager,
                                this
                            )
                        )
                    )
                    AdsFlags.init(this)
                    // If the flag reads false and the check on a() fails, a fallback status object
                    // is stored so ad requests can still go ahead without init.
                    val sdkInitFlag: Flag<Boolean> = AdsFlags.sdkInitFlag
                    val bool: Boolean =
                        AdsConfig.instance.flags.read(sdkInitFlag)
                    if (!bool) {
                        if (!adsSettingManager.a().endsWith("0")) {
                            AdsLog.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                            adsSettingManager.h = InitStatusFallback(adsSettingManager)
                        }
                    }
                } catch (ern: RemoteException) {
                    // Only RemoteException is caught here; any other exception thrown by the setup
                    // leaves onCreate.
                    AdsLog.error("MobileAdsSettingManager initialization failed", ern)
                }
            }
        }

        // AdState.enabled is set before anything else, so the configuration request is sent at
        // most once per process even if this block is reached again.
        if (!AdState.enabled) {
            AdState.enabled = true
            // Built on the thread running onCreate and handed to AdConfigCallback together with
            // the manager and this application.
            val handler = Handler()
            Log.e("w", "initAllAds")
            if (AdConfigManager.INSTANCE == null) {
                AdConfigManager.INSTANCE = AdConfigManager()
            }
            val configManager = AdConfigManager.INSTANCE
            Log.e("d", "\u83b7\u53d6\u5168\u5c40\u5e7f\u544a\u914d\u7f6e\u5f00\u59cb")
            val param = ShuffleAdsRequestParam()
            param.setActionId("/shuffleClient/getShuffleInfo.htm")

            // Each channel list is sent as a comma-separated string
            var mainBannerChannels = ""
            // Joins each order list into one comma-separated string, adding a comma after every
            // entry except the last; for example ["a","b","c"] becomes "a,b,c", and an empty list
            // sends "".
            for (index in AdChannelOrders.bannerOrder.indices) {
                mainBannerChannels += AdChannelOrders.bannerOrder[index]
                if (index != AdChannelOrders.bannerOrder.size - 1) {
                    mainBannerChannels += ","
                }
            }
            param.setMainBannerSuportAdChannels(mainBannerChannels)

            var homeScreenChannels = ""
            for (index in AdChannelOrders.mainOrder.indices) {
                homeScreenChannels += AdChannelOrders.mainOrder[index]
                if (index != AdChannelOrders.mainOrder.size - 1) {
                    homeScreenChannels += ","
                }
            }
            param.setHomeScreenSuportAdChannels(homeScreenChannels)

            var myStudioChannels = ""
            for (index in AdChannelOrders.studioOrder.indices) {
                myStudioChannels += AdChannelOrders.studioOrder[index]
                if (index != AdChannelOrders.studioOrder.size - 1) {
                    myStudioChannels += ","
                }
            }
            param.setMystudioSupportedChannels(myStudioChannels)

            var startScreenAccChannels = ""
            for (index in AdChannelOrders.startScreenOrder.indices) {
                startScreenAccChannels += AdChannelOrders.startScreenOrder[index]
                if (index != AdChannelOrders.startScreenOrder.size - 1) {
                    startScreenAccChannels += ","
                }
            }
            param.setStartScreenAccSuportAdChannels(startScreenAccChannels)

            var slotMachineAccChannels = ""
            for (index in AdChannelOrders.slotMachineOrder.indices) {
                slotMachineAccChannels += AdChannelOrders.slotMachineOrder[index]
                if (index != AdChannelOrders.slotMachineOrder.size - 1) {
                    slotMachineAccChannels += ","
                }
            }
            param.setSlotMachineAccSuportAdChannels(slotMachineAccChannels)

            param.setIsNeedZonecode(0)
            param.setIsNotShuffle(0)
            param.setAppVerName(DeviceUtil.getVersionName(instance))
            param.setAppVerCode(DeviceUtil.getVersionCode(instance))
            Log.d("d", "umentChannleGOOGLEPLAY")
            param.setUmengChannel("GOOGLEPLAY")
            Log.d("d", "packageNamecom.casttotv.screenmirroring.castwebbrowser")
            param.setPkgName("com.casttotv.screenmirroring.castwebbrowser")
            param.setModule("1")
            // The reply is delivered to AdConfigCallback, which holds the config manager, this
            // application and the handler.
            VSCommunityRequest.Builder()
                .putParam(param, this, AdConfigCallback(configManager, this, handler))
                .sendRequest()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

        // Runs only on a start after the process left the foreground, and sets the flag again at
        // once so later starts in the same visit skip this path.
        if (!isAppInForeground) {
            isAppInForeground = true
            if (!activity.isFinishing) {
                // Skipped for users whose "is_vip" preference is true; for others, an ad is shown
                // only while the stored open-ad count is 0 or 1, so at most two are shown in
                // total.
                if (!CastPreferences.getBooleanPref(activity, "is_vip")
                    && AdPrefs.getIntPref(activity, "open_ad_times") < 2
                ) {
                    // The default ad is checked only when the first ad is not loaded, so one start
                    // shows at most one dialog and raises the counter by one.
                    if (AdmobOpenAdManager.getInstance().loaded) {
                        val openAd = AdmobOpenAdManager.getInstance()
                        // The dialog is kept on the manager, and the task posted after 1000 ms
                        // receives the same manager together with the activity.
                        openAd.progressDialog = ProgressDialog.show(
                            activity,
                            "", activity.getString(R.string.str_loading)
                        )
                        Handler().postDelayed(
                            UiUpdateTask(
                                openAd,
                                activity
                            ), 1000
                        )

                        // The count is raised when the dialog appears, before the delayed task has
                        // run.
                        AdDisplayCounter.recordOpenAdTimes(activity)
                    } else if (AdmobDefOpenAdManager.getInstance().loaded) {
                        val defOpenAd = AdmobDefOpenAdManager.getInstance()
                        defOpenAd.progressDialog = ProgressDialog.show(
                            activity,
                            "", activity.getString(R.string.str_loading)
                        )
                        // Same one-second delay as the first branch, using the AdLoadTask runnable
                        // with the default manager.
                        Handler().postDelayed(
                            AdLoadTask(
                                defOpenAd,
                                activity
                            ), 1000
                        )

                        AdDisplayCounter.recordOpenAdTimes(activity)
                    }
                }
            }
        }
    }


    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // The flag is cleared first, so it stays false if the process list is null or no
        // foreground entry matches this process.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        isAppInForeground = false
        val runningProcesses = am.runningAppProcesses
        if (runningProcesses != null) {
            for (processInfo in runningProcesses) {
                // A stop that happens while this process is still in the foreground, for example
                // during a switch to another of its own activities, sets the flag back to true, so
                // the next start shows no ad.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (processInfo.processName == applicationInfo.processName) {
                        // If your app is the process in foreground, then it's not in running in background
                        isAppInForeground = true
                        break
                    }
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        /**
         * Volatile so that a context set in onCreate can be seen from other threads; it stays null
         * until onCreate runs.
         */
        @Volatile
        @JvmField
        var instance: Context? = null
    }
}
