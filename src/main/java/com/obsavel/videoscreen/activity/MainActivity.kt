/*
 * Runs the main screen: it sets up the toolbar, the settings drawer and the home fragment,
 * requests permissions, connects billing, and picks either DLNA (mode 0) or Miracast (mode 1) as
 * the cast mode. The mode and the Miracast device state are static fields on CastDialogs, shared
 * by onCreate, setCastType, the Wi-Fi P2P callbacks and the EventBus handler. onCreate must set
 * dialogMode before the drawer rows and menus read it. EventBus code 10012 sets up Miracast, 10013
 * connects to the selected peer, and 10014 switches mode through setCastType. The Miracast
 * listeners that react to a 10013 connect are installed only by the first 10012 event.
 */
package com.obsavel.videoscreen.activity

import app.listeners.DbErrorLogger
import app.listeners.MainDrawerClickListener
import app.listeners.MoreMenuListener
import app.listeners.PermissionEditorLauncher
import app.listeners.PermissionResultHandler
import app.listeners.PurchaseRestoreListener
import app.analytics.Analytics
import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.AppContext
import app.billing.observer.ConnectionStateObserver
import app.billing.observer.PurchaseHistoryObserver
import app.billing.observer.PurchaseReportObserver
import app.billing.observer.PurchasesListObserver
import app.billing.observer.RestoreObserver
import app.billing.observer.SkuDetailsObserver
import org.greenrobot.eventbus.EventBus
import app.callback.CastCallback
import app.cast.CastDialogs
import app.cast.CastManager
import app.cast.CastPreferences
import app.cast.CpuFilter
import app.cast.FileDescriptorUtils
import com.android.facebook.ads
import com.casttotv.screenmirroring.castwebbrowser.R
import com.tbruyelle.rxpermissions2.RxPermissionsFragment
import com.obsavel.miracast.MiracastBridge
import com.obsavel.miracast.WifiUtils
import com.obsavel.miracast.selfinterface.P2pConnectionChangeListener
import com.obsavel.miracast.selfinterface.P2pConnectionInfoListener
import com.obsavel.miracast.selfinterface.P2pPeersChangeListener
import com.obsavel.miracast.selfinterface.P2pStateChangeListener
import com.obsavel.miracast.selfinterface.SinkStatusListener
import com.obsavel.videoeditor.billing.BillingClientLifecycle
import com.obsavel.videoscreen.dialog.DialogManage
import com.obsavel.videoscreen.fragment.HomeFragment
import com.obsavel.videoscreen.widget.RobotoBoldTextView
import com.obsavel.videoscreen.widget.RobotoRegularTextView
import app.ui.dialog.CloseClickListener
import app.ui.dialog.OpenOkClickListener
import app.ui.dialog.OpenWhereClickListener
import app.ui.dialog.SoftKeyboardDialog
import dlna.control.MediaRendererController
import dlna.control.DeviceRegistry
import dlna.control.DlnaManager
import v6.MessageEvent
import listener.CastInitCallback
import listener.CastInitListener
import io.reactivex.internal.operators.observable.ObservableFromArray
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.internal.operators.observable.ObservableJust
import org.apache.commons.io.IOUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.FragmentProvider
import permission.PermissionRequestFunction
import permission.PermissionsHelper
import cast.framework.CastConnection
import session.CastSession
import session.CastSessionManager
import io.reactivex.Observable
import app.billing.BillingManager
import io.reactivex.internal.functions.Functions
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : BaseActivity(), View.OnClickListener {



    /**
     * Used only to post the permission-settings launcher one second later from
     * onOptionsItemSelected; the no-argument Handler binds to the looper of the thread that
     * constructs the activity.
     */
    private var handler= Handler()
    /**
     * The first-launch VIP page is started with this code and onActivityResult matches it; the
     * daily VIP page uses plain startActivity, so it never comes back through onActivityResult.
     */
    private val vipRequestCode = 10001

    // Cast type 0 is DLNA, 1 is Miracast
    fun setCastType(castType: Int) {
        // Writes both the static mode and the "cast_type" preference, so the next onCreate
        // restores this choice instead of running hardware detection again.
        CastDialogs.dialogMode = castType
        CastPreferences.putIntPref(this@MainActivity, "cast_type", CastDialogs.dialogMode)
        if (CastDialogs.dialogMode == 0) {
            // Switching to DLNA first tears down Miracast: stops the bridge, clears all three peer
            // identifiers and disconnects Wi-Fi P2P, then restarts peer discovery before starting
            // the DLNA services.
            MiracastBridge.stop()
            CastDialogs.selectedPeerMac = ""
            CastDialogs.connectedPeerMac = ""
            CastDialogs.connectedSinkIp = ""
            WifiUtils.disconnect()
            WifiUtils.discoverPeers(this@MainActivity)

            DlnaManager.getInstance().startServices()
        } else {
            // Stopping the renderer reports back through a callback; transportState is changed
            // only on success and errors are ignored, so teardown below goes on without waiting.
            MediaRendererController.getInstance().stop(object : CastCallback {
                override fun onError(code: Int, message: String?) {
                }

                override fun onSuccess() {
                    MediaRendererController.getInstance().transportState = 4
                }
            })
            // The safe call leaves nothing to clear when the device list is null.
            DeviceRegistry.getInstance().devices?.clear()

            // Unbind and tear down the DLNA services
            val dlnaManager = DlnaManager.getInstance()
            val context = AppContext.context
            val clingConnection = dlnaManager.clingConnection
            // Each release step checks for null and nulls the field afterwards, so a second switch
            // to Miracast skips what is already released; unbinding a connection that is not bound
            // makes Android throw IllegalArgumentException.
            if (clingConnection != null) {
                context.unbindService(clingConnection)
                dlnaManager.clingConnection = null
            }
            val systemConnection = dlnaManager.systemConnection
            if (systemConnection != null) {
                context.unbindService(systemConnection)
                dlnaManager.systemConnection = null
            }
            val clingService = dlnaManager.clingService
            if (clingService != null) {
                clingService.onDestroy()
                dlnaManager.clingService = null
            }
            val systemService = dlnaManager.systemService
            if (systemService != null) {
                systemService.onDestroy()
                dlnaManager.systemService = null
            }
            // The device is dropped after the services are gone, so a later switch back to DLNA
            // starts with no device.
            DeviceRegistry.getInstance().device = null
            val serviceIntent = dlnaManager.webIntent
            if (serviceIntent != null) {
                AppContext.context.stopService(serviceIntent)
                dlnaManager.webIntent = null
            }
        }

        // Repaints the drawer rows so the highlighted option matches the mode just stored.
        refreshCastTypeSelection()

    }

    /**
     * Called once, from the first 10012 event, which sets miracastInitialized. Registers three P2P
     * listeners and the Wi-Fi receiver, then calls WifiUtils.disconnect before any connect is
     * attempted.
     */
    fun initMiracastListeners() {
        // The peer list is replaced rather than appended to, so it always holds the latest
        // reported set. When no Miracast dialog is open, the safe calls skip the view updates but
        // the list is still refreshed for when the dialog is shown.
        WifiUtils.setP2pPeersChangeListener(P2pPeersChangeListener { peers ->
            CastDialogs.peers.clear()
            CastDialogs.peers.addAll(peers)
            if (CastDialogs.peers.size > 0) {
                DialogManage.dialogMiracast?.findViewById<RecyclerView>(R.id.rvDevice)?.visibility = View.VISIBLE
                DialogManage.dialogMiracast?.findViewById<LinearLayout>(R.id.llDeviceMiracastEmpty)?.visibility = View.GONE
                DialogManage.dialogMiracast?.findViewById<RecyclerView>(R.id.rvDevice)?.adapter?.notifyDataSetChanged()
            } else {
                DialogManage.dialogMiracast?.findViewById<RecyclerView>(R.id.rvDevice)?.visibility = View.GONE
                DialogManage.dialogMiracast?.findViewById<LinearLayout>(R.id.llDeviceMiracastEmpty)?.visibility = View.VISIBLE
            }
        })
        // true means a P2P connection formed and its IP is fetched next; false resets all device
        // state so the next attempt starts from nothing.
        WifiUtils.setP2pConnectionChangeListener(P2pConnectionChangeListener { connect ->
            if (connect) {
                WifiUtils.requestConnectionInfo(this@MainActivity, object : P2pConnectionInfoListener{
                    override fun onResult(ip: String?) {
                        // A null or empty IP is ignored completely: no bridge connect and no logo.
                        if (ip != null && ip.length != 0) {
                            // connectedSinkIp holds the last connected IP. A repeated connect event
                            // for the same peer does not reconnect the bridge but still replays
                            // the logo.
                            if (CastDialogs.connectedSinkIp != ip) {
                                MiracastBridge.connect(ip)
                                // Example: the first event with IP A connects and installs this
                                // listener; a second event with IP A skips to the logo; an event
                                // with IP B connects again and replaces the listener.
                                MiracastBridge.setSinkStatusListener(
                                    object : SinkStatusListener {
                                        override fun onResponse(status: Int) {
                                            // A non-zero sink status counts as a failure: it
                                            // resets the device state and opens the help screen.
                                            // Zero copies selectedPeerMac into connectedPeerMac.
                                            // The dialog closes in both cases.
                                            if (status != 0) {
                                                MiracastBridge.stop()
                                                CastDialogs.selectedPeerMac = ""
                                                CastDialogs.connectedPeerMac = ""
                                                CastDialogs.connectedSinkIp = ""
                                                val deviceDialog = DialogManage.dialogMiracast
                                                if (deviceDialog != null) {
                                                    val rvDevice = deviceDialog.findViewById<RecyclerView>(R.id.rvDevice)
                                                    if (rvDevice != null) {
                                                        val adapter = rvDevice.getAdapter()
                                                        adapter?.notifyDataSetChanged()
                                                    }
                                                }
                                                // Sends an analytics event, then opens the help
                                                // screen only while the activity is still alive,
                                                // since this callback can arrive after finish or
                                                // destroy.
                                                Analytics.getInstance(this@MainActivity).sendEvent("miracast断开", "miracast断开")
                                                if (!this@MainActivity.isFinishing() && !this@MainActivity.isDestroyed) {
                                                    HelpActivity.start(this@MainActivity)
                                                }
                                            } else {
                                                CastDialogs.connectedPeerMac = CastDialogs.selectedPeerMac
                                            }
                                            DialogManage.dialogMiracast?.dismiss()
                                        }
                                    })
                                // connectedSinkIp is set after the sink listener is attached, so later
                                // events with the same IP reach the play step only.
                                CastDialogs.connectedSinkIp = ip
                            }
                            // The logo is played on every connect event with a non-empty IP,
                            // repeats included; castLogoPath is the file copied from assets in
                            // onCreate.
                            val fd = FileDescriptorUtils.getFdFromPath(CastDialogs.castLogoPath)
                            MiracastBridge.play(fd, "image/png")
                        }
                    }
                })
            } else {
                // Connection lost or failed: sends an analytics event and clears all three
                // identifiers. The next connect event with any IP then reconnects the bridge, and
                // a new 10013 needs a fresh peer selection.
                Analytics.getInstance(this@MainActivity).sendEvent("miracast连接失败", "miracast连接失败")
                MiracastBridge.stop()
                CastDialogs.selectedPeerMac = ""
                CastDialogs.connectedPeerMac = ""
                CastDialogs.connectedSinkIp = ""
                val deviceDialog = DialogManage.dialogMiracast
                if (deviceDialog != null) {
                    val rvDevice = deviceDialog.findViewById<RecyclerView>(R.id.rvDevice)
                    if (rvDevice != null) {
                        val adapter = rvDevice.getAdapter()
                        // Redraws the device rows so none is still shown as connected.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        // P2P state changes are accepted and ignored.
        WifiUtils.setP2pStateChangeListener(P2pStateChangeListener { _, _ -> })
        // The receiver is unregistered in onDestroy.
        WifiUtils.registerReciver(this@MainActivity)
        WifiUtils.disconnect()
    }

     /**
      * Mirrors dialogMode onto the selected state of both drawer rows and their labels; any value
      * other than 0 is shown as Miracast. It needs the activity_main views, so it only works after
      * setContentView.
      */
     fun refreshCastTypeSelection() {
         if (CastDialogs.dialogMode == 0) {
             findViewById<RelativeLayout>(R.id.rlSettingCastChangeDlna).setSelected(true)
             findViewById<TextView>(R.id.tvSettingCastChangeDlna).setSelected(true)
             findViewById<RelativeLayout>(R.id.rlSettingCastChangeMiracast).setSelected(false)
             findViewById<TextView>(R.id.tvSettingCastChangeMiracast).setSelected(false)
        } else {
             findViewById<RelativeLayout>(R.id.rlSettingCastChangeDlna).setSelected(false)
             findViewById<TextView>(R.id.tvSettingCastChangeDlna).setSelected(false)
             findViewById<RelativeLayout>(R.id.rlSettingCastChangeMiracast).setSelected(true)
             findViewById<TextView>(R.id.tvSettingCastChangeMiracast).setSelected(true)
        }
    }

    /**
     * Runs only for the first-launch VIP page; resultCode and data are ignored, so the tips appear
     * whether the user bought or backed out.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == vipRequestCode) {
            if (CastDialogs.dialogMode == 1) {
                // In Miracast mode a tips dialog is shown with its three buttons wired to
                // listeners that receive this activity; in DLNA mode the browser how-to dialog is
                // shown instead.
                val dialog = SoftKeyboardDialog(this, R.layout.dialog_miracast_open_tips)
                dialog.findViewById<RobotoBoldTextView>(R.id.tvMiracastOpenWhere).setOnClickListener(
                    OpenWhereClickListener(this)
                )
                dialog.findViewById<RobotoBoldTextView>(R.id.tvMiracastOpenOk).setOnClickListener(
                    OpenOkClickListener(this)
                )
                dialog.findViewById<Button>(R.id.btnClose).setOnClickListener(
                    CloseClickListener(dialog, this)
                )
                dialog.show()
            } else {
                DialogManage.showBrowserHowToDialog(this)
            }
        }

        // Every result, the VIP one included, still goes to the superclass, which passes results
        // on to fragments.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (findViewById<DrawerLayout>(R.id.drawerLayoutMain).isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayoutMain).closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val id = v?.id
        if (id == R.id.llMainShowPrivacy) {
            Analytics.getInstance(this@MainActivity).sendEvent("SETTINGS_CLICK_PRIVACY_POLICY", "设置点击隐私政策")
            val privacyTitle = resources.getString(R.string.str_privacy)
            val mBundle = Intent(this@MainActivity, WebActivity::class.java)
            // The privacy and agreement rows open the same WebActivity and differ only in the url
            // and title extras.
            mBundle.putExtra("url", "https://docs.example/privacy/Privacy_Policy.html")
            mBundle.putExtra("title", privacyTitle)
            startActivity(mBundle)
        } else if (id == R.id.llMainShowAgreement) {
            val agreementTitle = resources.getString(R.string.str_agreement)
            val mBundle = Intent(this@MainActivity, WebActivity::class.java)
            mBundle.putExtra("url", "https://docs.example/privacy/Terms_of_use.html")
            mBundle.putExtra("title", agreementTitle)
            startActivity(mBundle)

        } else if (id == R.id.llMainShowRate) {
            // Opened with flags true,false; the launch-time call in onCreate passes false,false.
            DialogManage.showEvaluateDialog(this,true,false)

        } else if (id == R.id.llMainHow) {
            Analytics.getInstance(this@MainActivity).sendEvent("SETTINGS_CLICK_HOW", "设置页面点击教程")
            DialogManage.showBrowserHowToDialog(this)

        } else if (id == R.id.rlSettingCastChangeMiracast) {
            // setting cast change mode
            if (CastDialogs.dialogMode == 0) {
                // Tapping the row of the mode already in use does nothing; the change dialog
                // appears only when the tap asks for the other mode.
                DialogManage.showCastMethodChangeDialog(this)
            }
        } else if (id == R.id.rlSettingCastChangeDlna) {
            // setting cast change mode
            if (CastDialogs.dialogMode == 1) {
                DialogManage.showCastMethodChangeDialog(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call runs before super.onCreate.
        ads.get(this)

        super.onCreate(savedInstanceState)
        // When a launcher intent reaches an activity that is not the task root, the activity
        // finishes before registering EventBus or inflating the layout, so the existing task stays
        // in front.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            val action = getIntent().action
            if (Intent.ACTION_MAIN.equals(action)) {
                finish()
                return
            }
        }
        // Registered before anything can post events to it; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_main)

        // Cast setup is wrapped so any exception is only printed. If getInstance throws,
        // CastManager.castConnection keeps its earlier value and the screen still loads.
        try {
            val castConnection = CastConnection.getInstance(this)
            CastManager.castConnection = castConnection
            castConnection?.addListener(CastInitCallback(this))

            val castSessionManager : CastSessionManager? = CastManager.castConnection?.getSessionManager()
                castSessionManager?.addListener(
            CastInitListener(),
            CastSession::class.java
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val sharedPreferences = getSharedPreferences("cast_info", MODE_PRIVATE)
        // Only whether "cast_type" exists in the "cast_info" file decides between detecting a mode
        // and restoring the stored one.
        if (!sharedPreferences.contains("cast_type")) {
            // Pick the default cast type (0 DLNA, 1 Miracast) from memory size, brand and CPU cores
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                // Bytes are divided by 1000 three times, not 1024. Example: totalMem 4,000,000,000
                // gives 4.0, which is not low; 3,000,000,000 gives 3.0, which counts as low and
                // picks DLNA.
                val totalMemGb = memoryInfo.totalMem.toDouble() / 1000 / 1000 / 1000
                val isLowMemory = totalMemGb <= 3
                if (!isLowMemory) {
                    // The brand test is a case-sensitive substring match and applies only up to
                    // API 26.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O && Build.BRAND.contains("samsung")) {
                        CastDialogs.dialogMode = 0
                        // dlnaAutoChosen hides the cast-change row further down, so an
                        // auto-chosen DLNA user gets no switch on first launch.
                        CastDialogs.dlnaAutoChosen = true
                        Analytics.getInstance(this).sendEvent("进应用判断用户为dlna用户", "进应用判断用户为dlna用户")
                    } else {
                        // A CPU whose top frequency is at most 1 GHz counts as a DLNA user.
                        if (CastDialogs.getCpuMaxFreqGhz() > 0 && CastDialogs.getCpuMaxFreqGhz() <= 1) {
                            CastDialogs.dialogMode = 0
                            CastDialogs.dlnaAutoChosen = true
                            Analytics.getInstance(this).sendEvent("进应用判断用户为dlna用户", "进应用判断用户为dlna用户")
                        } else {
                            // Reached when the CPU frequency is above 1 GHz or is 0 or less (not
                            // known), so the core count decides.
                            val numCores = try {
                                // Counts the entries of the cpu directory that CpuFilter accepts;
                                // a null listing or any exception gives 0.
                                File("/sys/devices/system/cpu/").listFiles(CpuFilter())?.size ?: 0
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0
                            }
                            // Only 1 or 2 cores pick DLNA. Example: 8 cores picks Miracast, and so
                            // does 0 cores from a failed listing.
                            if (1 <= numCores && 2 >= numCores) {
                                CastDialogs.dialogMode = 0
                                CastDialogs.dlnaAutoChosen = true
                                Analytics.getInstance(this).sendEvent("进应用判断用户为dlna用户", "进应用判断用户为dlna用户")
                            } else {
                                CastDialogs.dialogMode = 1
                                CastDialogs.dlnaAutoChosen = false
                                Analytics.getInstance(this).sendEvent("进应用判断用户为Miracast用户", "进应用判断用户为Miracast用户")
                            }
                        }
                    }
                }else{
                    CastDialogs.dialogMode = 0
                    CastDialogs.dlnaAutoChosen = true
                    Analytics.getInstance(this).sendEvent("进应用判断用户为dlna用户", "进应用判断用户为dlna用户")
                }

            }else{
                CastDialogs.dialogMode = 0
                CastDialogs.dlnaAutoChosen = true
                Analytics.getInstance(this).sendEvent("进应用判断用户为dlna用户", "进应用判断用户为dlna用户")
            }

            // Stores the detected mode so detection runs only until a value exists.
            CastPreferences.putIntPref(this, "cast_type", CastDialogs.dialogMode)
        } else {
            // Restores the stored mode, whether it was detected or chosen.
            CastDialogs.dialogMode = CastPreferences.getIntPref(this, "cast_type")
            // A stored mode always shows the cast-change row, since dlnaAutoChosen is false here.
            CastDialogs.dlnaAutoChosen = false
        }

        // Copy the Miracast logo from assets into the files dir
        val inAssets = getAssets().open("img_miracast_logo.png")
        val filesDir = getFilesDir()
        // The path is inside the app's files dir, so no storage permission is needed to write it.
        var castIconPath = "${filesDir.absolutePath}${File.separator}img_miracast_logo.png"
        // The Miracast connect handler opens castLogoPath and plays it as "image/png". It is set
        // before the copy, so it is assigned even when the copy throws.
        CastDialogs.castLogoPath = castIconPath
        // Runs on every launch; FileOutputStream truncates an existing file, so the logo is
        // rewritten each time.
        try {
            val toFile = File(castIconPath)
            val parentFile = toFile.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            val outputStream = FileOutputStream(toFile)
            IOUtils.copyLarge(inAssets, outputStream)
            inAssets.close()
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The toolbar becomes the action bar, so onCreateOptionsMenu inflates its menu.
        setSupportActionBar(findViewById(R.id.toolBarMain))

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayoutMain)
        // The listener only sends an analytics event when the drawer opens; the other callbacks
        // are empty.
        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }


            override fun onDrawerOpened(drawerView: View) {
                Analytics.getInstance(this@MainActivity).sendEvent("HOME_CLICK_SETTINGS", "主页点击菜单")

            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        })
        findViewById<Toolbar>(R.id.toolBarMain).setNavigationIcon(R.drawable.ic_titlebar_menu)
        findViewById<Toolbar>(R.id.toolBarMain).setTitle(R.string.app_name)
        // Navigation clicks go to MainDrawerClickListener, which receives this activity.
        findViewById<Toolbar>(R.id.toolBarMain).setNavigationOnClickListener(MainDrawerClickListener(this))

        // commitAllowingStateLoss does not throw when state is already saved; the cost is that the
        // transaction can be lost if the state is restored.
        supportFragmentManager.beginTransaction().add(R.id.rlMainHome, HomeFragment()).commitAllowingStateLoss()
        val tvVersion = findViewById<RobotoRegularTextView>(R.id.tvSettingVersion)
        tvVersion.text = "Version:2.0.3"
        findViewById<LinearLayout>(R.id.llMainShowPrivacy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMainShowRate).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMainShowAgreement).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMainHow).setOnClickListener(this)

        // Auto-chosen DLNA hides the whole mode row; otherwise the row is shown and highlighted
        // for the current mode.
        if (CastDialogs.dlnaAutoChosen) {
            findViewById<LinearLayout>(R.id.llSettingCastChange).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llSettingCastChange).visibility = View.VISIBLE
            refreshCastTypeSelection()
        }

        // Both rows route to onClick, which opens the change dialog only when the tapped row is
        // not the current mode.
        findViewById<RelativeLayout>(R.id.rlSettingCastChangeMiracast).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlSettingCastChangeDlna).setOnClickListener(this)

        // Storage, Wi-Fi state and fine location are requested together; onOptionsItemSelected
        // checks storage and location again before connecting.
        val rxPermissions = PermissionsHelper(this@MainActivity)
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // This source always emits exactly one item.
        val grantedSource = ObservableJust(PermissionsHelper.ALL_GRANTED_SOURCE)
        // Emits only when every permission already has a request in progress, otherwise stays empty
        val pendingSource = if (permissions.all {
                ((rxPermissions.provider as FragmentProvider).getFragment() as RxPermissionsFragment).mSubjects.containsKey(it)
            }) ObservableJust(PermissionsHelper.ALL_GRANTED_SOURCE) else ObservableEmpty.INSTANCE

        // The chain has two sources: the one above always emits, and the pending one emits only if
        // every permission is already in RxPermissionsFragment's subjects, so one or two items
        // flow on.
        val permissionChain = ObservableFromArray(
            arrayOf<Observable<Any>>(
                grantedSource,
                pendingSource
            )
        )

        permissionChain
            .flatMap(Functions.identity(), false, 2)
            .flatMap(
                PermissionRequestFunction(rxPermissions, permissions), false, Integer.MAX_VALUE
            )
            .subscribe(
                PermissionResultHandler(this),
                DbErrorLogger(),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        // The restore listener receives this activity for all three of its arguments.
        BillingManager.getInstance().billingViewModel.purchaseListener = PurchaseRestoreListener(this, this, this)
        val billingManager = BillingManager.getInstance()
        // The two subscription ids are appended on every onCreate; a null list is created first so
        // addAll has a target.
        val list = listOf("casttotv.month.3", "casttotv.year.3")
        if (billingManager.buySubList == null) {
            billingManager.buySubList = ArrayList()
        }
        billingManager.buySubList.addAll(list)

        // Bind the billing client to this activity's lifecycle and observe its results
        val billingViewModel = billingManager.billingViewModel
        val lifecycleOwner = billingViewModel.lifecycleOwner
        // Identity check: if this activity is already the owner, the client and observers are not
        // registered again, which would stack duplicate observers.
        if (lifecycleOwner !== this) {
            // The client is detached from the previous owner's lifecycle before it is attached to
            // this one, so an old destroyed activity stops driving it.
            lifecycleOwner?.lifecycle?.removeObserver(billingViewModel.billingClient)
            billingViewModel.lifecycleOwner = this
            if (billingViewModel.billingClient == null) {
                // Double-checked lock, so only one BillingClientLifecycle is created even if two
                // threads reach this point at once.
                if (BillingClientLifecycle.instance == null) {
                    synchronized(BillingClientLifecycle::class.java) {
                        if (BillingClientLifecycle.instance == null) {
                            BillingClientLifecycle.instance = BillingClientLifecycle(this)
                        }
                    }
                }
                billingViewModel.billingClient = BillingClientLifecycle.instance
            }
            // Adding the client as a lifecycle observer lets this activity's lifecycle drive it;
            // the six observers below are all bound to the same owner, so they stop when it is
            // destroyed.
            billingViewModel.lifecycleOwner.lifecycle.addObserver(billingViewModel.billingClient)
            billingViewModel.billingClient.purchaseReportEvent.observe(billingViewModel.lifecycleOwner, PurchaseReportObserver(billingViewModel))
            billingViewModel.billingClient.purchases.observe(billingViewModel.lifecycleOwner, PurchasesListObserver(billingViewModel))
            billingViewModel.billingClient.restoreEvent.observe(billingViewModel.lifecycleOwner, RestoreObserver(billingViewModel))
            billingViewModel.billingClient.purchaseHistory.observe(billingViewModel.lifecycleOwner, PurchaseHistoryObserver(billingViewModel))
            billingViewModel.billingClient.connectionState.observe(billingViewModel.lifecycleOwner, ConnectionStateObserver(billingViewModel))
            billingViewModel.billingClient.subscriptions.observe(billingViewModel.lifecycleOwner, SkuDetailsObserver(billingViewModel))
        }

        // First launch: sets the flag, stamps the evaluation date and, for non-VIP users, stamps
        // the VIP date and opens the VIP page for a result.
        if (!CastPreferences.getBooleanPref(this@MainActivity, "is_no_first")) {
            CastPreferences.putBooleanPref(this@MainActivity, "is_no_first", true);

            // "yyyy-MM-dd" makes a day string; later checks compare these strings with plain
            // equality, with no date parsing.
            val sdfs = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            var now = sdfs.format(Date())
            CastPreferences.putStringPref(this@MainActivity, "eva_pop_date", now)

            if (!CastPreferences.getBooleanPref(this@MainActivity, "is_vip")) {
                val sdfss = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                now = sdfss.format(Date())
                CastPreferences.putStringPref(this@MainActivity, "vip_pop_date", now)
                val intent = Intent(this@MainActivity, VipBuyActivity::class.java)
                intent.putExtra("fromType", 1)
                // Only this VIP launch uses startActivityForResult, which leads to
                // onActivityResult and then to the cast tips.
                startActivityForResult(intent, vipRequestCode)
            }
        } else {
            // Every later launch offers the evaluation dialog with flags false,false.
            DialogManage.showEvaluateDialog(this,false,false)

            if (!CastPreferences.getBooleanPref(this@MainActivity, "is_vip")) {
                // Show the VIP page at most once a day
                val sdfss = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val now = sdfss.format(Date())
                // At most once a day. Example: a second launch on the same day finds the stored
                // day equal and skips; the first launch on a new day finds it different, stores it
                // and opens the page.
                if (now != CastPreferences.getStringPref(this@MainActivity, "vip_pop_date")) {
                    CastPreferences.putStringPref(this@MainActivity, "vip_pop_date", now)
                    startActivity(Intent(this@MainActivity, VipBuyActivity::class.java).also {
                        it.putExtra("fromType", 1)
                    })
                }
            }

        }

    }

    /**
     * The superclass result is ignored and true is always returned, so the toolbar menu is always
     * shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_main_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_connect ->{
                Analytics.getInstance(this@MainActivity).sendEvent("HOME_CLICK_CONNECT", "首页点击连接页")

                var isAllowedAllPermission = true

                // Storage is checked in both modes; location is required only for Miracast, which
                // uses Wi-Fi P2P.
                if (!PermissionsHelper(this@MainActivity).isGranted(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                        )) {
                    Toast.makeText(
                        this@MainActivity,
                        R.string.string_permission_open_storage_tip,
                        Toast.LENGTH_LONG
                    ).show()
                    isAllowedAllPermission = false
                }

                if (CastDialogs.dialogMode == 1 && !PermissionsHelper(this@MainActivity).isGranted(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )) {
                    Toast.makeText(
                        this@MainActivity,
                        R.string.string_permission_open_location_tip,
                        Toast.LENGTH_LONG
                    ).show()
                    isAllowedAllPermission = false
                }

                // If anything is missing, a toast for each missing item is shown and the
                // permission editor opens one second later, so the toasts can appear first.
                if (!isAllowedAllPermission) {
                    handler.postDelayed(PermissionEditorLauncher(this@MainActivity), 1000)
                }

                // The device dialog opens only when every required permission is granted.
                if (isAllowedAllPermission) {
                    CastDialogs.showDeviceDialog(this@MainActivity)
                }
            }
            R.id.action_vip ->{
                // VIP users are sent to the purchase-success screen instead of the buy screen.
                if (CastPreferences.getBooleanPref(this@MainActivity, "is_vip")) {
                    startActivity(Intent(this@MainActivity, VipBuySuccessActivity::class.java))
                } else {
                    startActivity(Intent(this@MainActivity, VipBuyActivity::class.java))
                }
            }
            R.id.action_more -> {

                // The popup is anchored to the tvMenuSite view at its end and bottom edge.
                val popupMenu = PopupMenu(this@MainActivity, findViewById(R.id.tvMenuSite), Gravity.END or Gravity.BOTTOM)

                val menu = popupMenu.menu

                menu.add(R.string.str_history)
                menu.add(R.string.str_bookmark)
                menu.add(R.string.str_how_to_use)
                // The three items above always appear; the cast-tip item is added only in Miracast
                // mode.
                if (CastDialogs.dialogMode == 1) {
                    menu.add(R.string.string_how_to_open_cast_tip)
                }

                popupMenu.setOnMenuItemClickListener(MoreMenuListener(this@MainActivity))
                popupMenu.show()
            }
        }
        // Returns the superclass result for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Delivered on the main thread, so the handlers can touch dialogs and views directly; codes
     * other than the three below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event.code) {
            10012 ->{
                // The miracastInitialized flag ensures the libraries, bridge, Wi-Fi and listeners
                // are set up once. Later 10012 events only clear the device and restart peer discovery.
                if (!CastDialogs.miracastInitialized) {
                    // The flag is set before the setup steps run, so a failure partway through is
                    // not retried by later 10012 events.
                    CastDialogs.miracastInitialized = true
                    MiracastBridge.loadLibraries()
                    MiracastBridge.init()
                    // The timeout value is passed to the bridge as it stands.
                    MiracastBridge.setWaitTimeout(10)
                    WifiUtils.initWifi(this)
                    initMiracastListeners()
                } else {
                    // Later 10012 events clear the selected peer and sink IP but leave
                    // connectedPeerMac as it is, then restart discovery.
                    CastDialogs.selectedPeerMac = ""
                    CastDialogs.connectedSinkIp = ""
                    WifiUtils.disconnect()
                    WifiUtils.discoverPeers(this)
                }
            }

            10013 ->{
                // A connect is attempted only when a peer is selected; the result comes back
                // through the P2P connection listener.
                if ( !CastDialogs.selectedPeerMac.isNullOrEmpty()) {
                    Analytics.getInstance(this).sendEvent("miracast连接开始", "miracast连接开始")
                    WifiUtils.connect(this, CastDialogs.selectedPeerMac)
                }
            }
            10014 ->{
                // Toggles the mode: Miracast goes to DLNA and any other value goes to Miracast.
                if (CastDialogs.dialogMode == 1) {
                    Analytics.getInstance(this).sendEvent("切换为dlna", "切换为dlna")
                    setCastType(0)
                } else {
                    Analytics.getInstance(this).sendEvent("切换为Miracast", "切换为Miracast")
                    setCastType(1)
                }
            }

        }
    }

    override fun onDestroy() {
        // Unregisters the EventBus and the Wi-Fi receiver and disconnects P2P before the
        // superclass destroy.
        EventBus.getDefault().unregister(this)
        WifiUtils.unregisterReciver(this@MainActivity)
        WifiUtils.disconnect()
        super.onDestroy()
    }
}
