/*
 * Builds, fills and shows the app's dialogs from an Activity: it refreshes the device picker's
 * Wi-Fi and cast status, runs a paged how-to tutorial, shows a cast-method switch overlay, shows a
 * rate-limited star-rating prompt, and opens the IPTV channel add/edit form. Each show method
 * first returns if the Activity is finishing or destroyed, then inflates a SoftKeyboardDialog from
 * a layout and wires click listeners before calling show(). CastDialogs.dialogMode is read by the
 * tutorial and the switch overlay to choose their text and images. The rating prompt keeps its
 * limits in CastPreferences under "is_eva", "eva_pop_date" and "leave_times". Only the IPTV form
 * hands its dialog back to the caller.
 */
package com.obsavel.videoscreen.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.analytics.Analytics
import org.greenrobot.eventbus.EventBus
import app.cast.CastDialogs
import app.cast.CastManager
import app.cast.CastPreferences
import dlna.control.DeviceRegistry
import v6.MessageEvent
import app.model.IpTvChannelData
import app.ui.dialog.SoftKeyboardDialog

import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.activity.HelpActivity
import com.obsavel.videoscreen.adapter.MyVpAdapter
import com.obsavel.videoscreen.app.MyApplication
import com.obsavel.videoscreen.widget.RobotoBoldTextView
import com.obsavel.videoscreen.widget.RobotoRegularTextView

import me.relex.circleindicator.CircleIndicator

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DialogManage {

    /**
     * Read-only view of dialogDevice, so assigning dialogDevice changes what this returns.
     */
    val dialog: Dialog? get() = dialogDevice
    @JvmField var dialogDevice: Dialog? = null
    @JvmField var dialogMiracast: Dialog? = null
    /**
     * Holds the DialogManage object itself.
     */
    @JvmField val handler = this

    /**
     * 找到系统应用信息
     */
    private fun findSystemActivity(context: Context, intent: Intent): ResolveInfo? {
        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (item in list) {
            try {
                // getApplicationInfo can throw NameNotFoundException if the package is gone by the
                // time of this lookup; the catch below skips that entry and the loop goes on.
                val flags = packageManager.getApplicationInfo(item.activityInfo.packageName, 0).flags
                if ((flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return item
                } else {
                    continue
                }
            } catch (e: PackageManager.NameNotFoundException) {
                //ignore
            }

        }
        return null
    }

    /**
     * 刷新设备弹窗
     */
    fun updateDeviceDialog(mContext: Context, dialogView: Dialog) {
        // Only an Activity context is checked; any other Context goes on to update the views.
        if (mContext is Activity && (mContext.isDestroyed || mContext.isFinishing)) {
            return
        }

        var isWifiConnected = false
        // Wi-Fi counts as connected only when the radio is enabled and the TYPE_WIFI network info
        // reports connected; otherwise the flag stays false.
        val mWifiManager = MyApplication.instance!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (mWifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED) {
            val connManager = MyApplication.instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            isWifiConnected = mWifi!!.isConnected
        }

        //是否连接wifi
        if (isWifiConnected) {
            val preferenceBtmp = MyApplication.instance!!.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            val connManager = MyApplication.instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var wifiName = ""
            // The SSID comes from connectionInfo; if that is null, wifiName stays empty.
            var mWifi = preferenceBtmp?.connectionInfo
            mWifi?.let {
                wifiName = it.ssid
                // Strips the surrounding quotes from the SSID, e.g. "\"Home\"" (6 chars) becomes
                // "Home". The length > 2 test leaves a bare pair of quotes (length 2) unchanged.
                if (wifiName.length > 2
                        && wifiName[0] == '"' && wifiName[wifiName.length - 1] == '"') {
                    wifiName = wifiName.substring(1, wifiName.length - 1)
                }
            }

            // Connected state: shows the SSID in the highlight colour with the connected icon, and
            // the action label switches to the check-Wi-Fi string.
            dialogView.findViewById<RobotoRegularTextView>(R.id.tvDeviceWifi)
                    .text = wifiName
            dialogView.findViewById<RobotoRegularTextView>(R.id.tvDeviceWifi)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.color_FFA900))
            dialogView.findViewById<RobotoRegularTextView>(R.id.tvDeviceWifi)
                    .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_connection_connected_use,
                            0, 0, 0)
            dialogView.findViewById<RobotoRegularTextView>(R.id.tvDeviceConnect).setText(R.string.str_check_wifi)

        } else {
            // Not connected: shows the not-connected text in grey with the plain icon, and the
            // action label becomes the connect string.
            dialogView.findViewById<RobotoRegularTextView>(R.id.tvDeviceWifi)
                    .setText(R.string.str_not_connected)
            dialogView.findViewById<RobotoRegularTextView>(R.id.tvDeviceWifi)
                    .setTextColor(ContextCompat.getColor(mContext,
                            R.color.color_BBBBBB))
            dialogView.findViewById<RobotoRegularTextView>(R.id.tvDeviceWifi)
                    .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_connection_connected,
                            0, 0, 0)
            dialogView.findViewById<RobotoRegularTextView>(R.id.tvDeviceConnect).setText(R.string.str_connect)

        }

        //刷新设备列表
        val discoveryManager = DeviceRegistry.getInstance()
        // The device list shows only when the registry holds at least one device.
        if (discoveryManager.devices.size > 0) {
            dialogView.findViewById<RecyclerView>(R.id.rvDevice).visibility = View.VISIBLE
        } else {
            dialogView.findViewById<RecyclerView>(R.id.rvDevice).visibility = View.GONE
        }
        //是否连接chrome
        val castContext = CastManager.castContext
        // With a cast context present, connection state 1 hides the ChromeCast row. Any other
        // state shows the row, and tvDeviceCon is hidden only in state 2.
        if (castContext != null) {
            if (castContext.connectionState() == 1) {
                dialogView.findViewById<RelativeLayout>(R.id.rlDeviceChromeCast)
                        .visibility = View.GONE
            } else {
                dialogView.findViewById<RelativeLayout>(R.id.rlDeviceChromeCast)
                        .visibility = View.VISIBLE
                if (CastManager.castContext?.connectionState() == 2) {
                    dialogView.findViewById<TextView>(R.id.tvDeviceCon).visibility = View.GONE
                } else {
                    dialogView.findViewById<TextView>(R.id.tvDeviceCon).visibility = View.VISIBLE
                }
            }

            // The empty placeholder shows only in state 1 with zero devices. In any other state it
            // stays hidden, because the ChromeCast row is visible instead. For example, state 2
            // with zero devices shows the row and no placeholder.
            if (CastManager.castContext?.connectionState() == 1) {
                if (discoveryManager.devices.size == 0) {
                    dialogView.findViewById<LinearLayout>(R.id.llDeviceEmpty)
                            .visibility = View.VISIBLE
                } else {
                    dialogView.findViewById<LinearLayout>(R.id.llDeviceEmpty)
                            .visibility = View.GONE
                }
            } else {
                dialogView.findViewById<LinearLayout>(R.id.llDeviceEmpty)
                        .visibility = View.GONE
            }
        } else {
            // Without a cast context, the placeholder depends only on whether the registry is
            // empty.
            if (discoveryManager.devices.size == 0) {
                dialogView.findViewById<LinearLayout>(R.id.llDeviceEmpty)
                        .visibility = View.VISIBLE
            } else {
                dialogView.findViewById<LinearLayout>(R.id.llDeviceEmpty)
                        .visibility = View.GONE
            }

        }

    }

    /**
     * 浏览器开始教程弹窗
     */
    fun showBrowserHowToDialog(activity: Activity) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        var dialog = SoftKeyboardDialog(activity, R.layout.dialog_browser_how)

        // The default tutorial pairs four images with four strings by index. Both arrays must keep
        // the same length, because the page loop indexes guides with drawables.indices.
        var drawables =
                arrayOf(R.drawable.img_howto00, R.drawable.img_howto01,
                        R.drawable.img_howto02, R.drawable.img_howto03)
        var guides = arrayOf(R.string.str_how_to_use_step_1, R.string.str_how_to_01,
                R.string.str_how_to_02, R.string.str_how_to_03)
        // The "where" button is hidden by default and is only made visible and linked to
        // HelpActivity in mode 1.
        dialog.findViewById<Button>(R.id.btnBrowserHowWhere).visibility = View.GONE

        // Only mode 1 replaces the title, images and guides; every other mode keeps the defaults
        // above.
        when (CastDialogs.dialogMode) {
            1 -> {
                dialog.findViewById<RobotoRegularTextView>(R.id.tvHowTitle)
                        .setText(R.string.string_miracast_link_window_step_note_0)
                drawables =
                        arrayOf(R.drawable.ic_how_miracast1, R.drawable.ic_how_miracast2,
                                R.drawable.ic_how_miracast3, R.drawable.ic_how_miracast4)
                guides = arrayOf(
                        R.string.string_miracast_link_window_step_note_1,
                        R.string.string_miracast_link_window_step_note_2,
                        R.string.string_miracast_link_window_step_note_3,
                        R.string.string_miracast_link_window_step_note_4)
                dialog.findViewById<Button>(R.id.btnBrowserHowWhere).visibility = View.VISIBLE
                dialog.findViewById<Button>(R.id.btnBrowserHowWhere).setOnClickListener {
                    HelpActivity.start(activity)
                }

            }
        }
        // Inflates one page per drawable with no parent view; the ViewPager adapter attaches the
        // pages later.
        val viewPagerList = ArrayList<View>()
        for (index in drawables.indices) {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_how_to_use, null)
            view.findViewById<ImageView>(R.id.ivItemHow)
                    .setImageResource(drawables[index])
            view.findViewById<TextView>(R.id.tvItemHowDes)
                    .setText(guides[index])
            viewPagerList.add(view)
        }
        val viewPagerAdapter = MyVpAdapter(viewPagerList)
        dialog.findViewById<ViewPager>(R.id.vpBrowserHow).adapter = viewPagerAdapter
        // The indicator is bound after the adapter is set, so it can read the page count.
        dialog.findViewById<CircleIndicator>(R.id.indicator).setViewPager(dialog.findViewById<ViewPager>(R.id.vpBrowserHow))


        dialog.findViewById<Button>(R.id.btnBrowserHowClose).setOnClickListener {
            dialog.dismiss()
        }
        // Logs the start event, opens the device dialog, then dismisses this tutorial.
        dialog.findViewById<TextView>(R.id.tvBrowserHowOk).setOnClickListener {
            Analytics.getInstance(activity).logEvent("HOW_TO_USE_CLICK_START", "教程页点击开始")
            CastDialogs.showDeviceDialog(activity)
            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.btnBrowserHowPre).setOnClickListener {
            val vp = dialog.findViewById<ViewPager>(R.id.vpBrowserHow)
            // Previous does nothing on the first page.
            if (vp.currentItem > 0) {
                vp.currentItem = vp.currentItem - 1
            }
        }

        dialog.findViewById<Button>(R.id.btnBrowserHowNext).setOnClickListener {
            val vp = dialog.findViewById<ViewPager>(R.id.vpBrowserHow)
            // Next stops at the last index; with four pages, pressing it on page 3 does nothing.
            if (vp.currentItem < viewPagerList.size - 1) {
                vp.currentItem = vp.currentItem + 1
            }
        }
        // The listener receives the page list and the dialog so it can react to page changes.
        dialog.findViewById<ViewPager>(R.id.vpBrowserHow)
                .addOnPageChangeListener(PageChangeListener(viewPagerList, dialog))
        dialog.show()
    }

    /**
     * 投屏模式切换 蒙层
     */
    fun showCastMethodChangeDialog(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val dialog = SoftKeyboardDialog(activity, R.layout.dialog_cast_method_change)
        // The overlay closes on a back press or a touch outside it, as well as through the go
        // button.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Mode 0 offers a switch to the Miracast screen; any other mode offers a switch to DLNA.
        when (CastDialogs.dialogMode) {
            0 -> {
                dialog.findViewById<ImageView>(R.id.ivCastMethodChange).setImageResource(R.drawable.bg_change_nlna)
                dialog.findViewById<RobotoRegularTextView>(R.id.tvCastMethodChangeTitle).setText(R.string.string_switch_to_miracast_window_text)
                dialog.findViewById<RobotoBoldTextView>(R.id.tvCastMethodChangeGo).setText(R.string.string_switch_to_miracast_window_title)
            }
            else -> {
                dialog.findViewById<ImageView>(R.id.ivCastMethodChange).setImageResource(R.drawable.bg_change_miracast)
                dialog.findViewById<RobotoRegularTextView>(R.id.tvCastMethodChangeTitle).setText(R.string.string_switch_to_dlna_window_text)
                dialog.findViewById<RobotoBoldTextView>(R.id.tvCastMethodChangeGo).setText(R.string.string_switch_to_dlna_window_title)
            }
        }
        dialog.findViewById<LinearLayout>(R.id.llCastMethodChangeGo).setOnClickListener {
            // Dismisses before posting, so subscribers of MessageEvent(10014, null, 2) on the
            // default EventBus act with the overlay already gone.
            dialog.dismiss()
            EventBus.getDefault().post(MessageEvent(10014, null, 2))
        }
        dialog.show()
    }


    /**
     * 评价弹窗
     */
    fun showEvaluateDialog(activity: Activity, isMenu: Boolean, isOnBackPressed: Boolean) {

        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        // When called from the menu (isMenu true), all the limits below are skipped and the prompt
        // always shows.
        if (!isMenu) {
            // Once "is_eva" is true, automatic prompts stop for good.
            if (CastPreferences.getBooleanPref(activity, "is_eva")) {
                return
            }

            val eva_pop_date = CastPreferences.getStringPref(activity, "eva_pop_date")
            // Fixed-width yyyy-MM-dd strings compare in date order, so compareTo works as a
            // calendar comparison.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
            // If today is not after the stored date, the prompt shows only on a back press whose
            // leave_times count is 2, 4, 6, or 6 plus a multiple of 5. For example, 11 or 16 shows
            // it and 8 does not. This method never increments leave_times.
            if (date.compareTo(eva_pop_date!!) <= 0) {
                val times = CastPreferences.getIntPref(activity, "leave_times")
                if (isOnBackPressed) {
                    if (times == 2 || times == 4 || times == 6 || (times > 6 && (times - 6) % 5 == 0)) {
                    } else {
                        return
                    }
                } else {
                    return
                }
            } else {
                // On the first call of a new day, it stores today, resets leave_times to 0 and
                // shows the prompt.
                CastPreferences.putStringPref(activity, "eva_pop_date", date)
                CastPreferences.putIntPref(activity, "leave_times", 0)
            }
        }

        var dialog = SoftKeyboardDialog(activity, R.layout.dialog_evaluate)

        // One listener instance handles all five stars and gets the activity and dialog, so it can
        // close the prompt.
        val evaluateListener = EvaluateListener(activity, dialog)
        dialog.findViewById<ImageView>(R.id.ivStar01).setOnClickListener(evaluateListener)
        dialog.findViewById<ImageView>(R.id.ivStar02).setOnClickListener(evaluateListener)
        dialog.findViewById<ImageView>(R.id.ivStar03).setOnClickListener(evaluateListener)
        dialog.findViewById<ImageView>(R.id.ivStar04).setOnClickListener(evaluateListener)
        dialog.findViewById<ImageView>(R.id.ivStar05).setOnClickListener(evaluateListener)


        // The show event is logged before the dialog is displayed.
        Analytics.getInstance(activity).logEvent("FIVE_STAR_SHOW", "五星好评弹窗展示")
        dialog.show()
    }

    /**
     * add IPTV Channel
     */
    fun showIpTvAddDialog(
        activity: Activity,
        mode: Int,
        channel: IpTvChannelData?
    ): Dialog? {
        // Returns null when the Activity is going away; otherwise returns the shown dialog so the
        // caller can keep or dismiss it.
        if (activity.isDestroyed || activity.isFinishing) {
            return null
        }
        var dialog = SoftKeyboardDialog(activity, R.layout.dialog_iptv_add)
        // Only mode 1 with a non-null channel pre-fills the address and name; other modes, or a
        // null channel, leave the fields empty.
        if (mode == 1) {
            if (channel != null) {
                dialog.findViewById<EditText>(R.id.etIpTvAddress).setText(channel.urlPath)
                dialog.findViewById<EditText>(R.id.etIpTvName).setText(channel.title)
            }

        }
        dialog.findViewById<TextView>(R.id.tvIpTvAddSelect).setOnClickListener(
            IpTvSelectListener(activity)
        )
        dialog.findViewById<RobotoRegularTextView>(R.id.tvIpTvAddCancel).setOnClickListener(
            IpTvCancelListener(activity, dialog)
        )
        // The watcher is attached to the address field and is given the dialog.
        dialog.findViewById<EditText>(R.id.etIpTvAddress).addTextChangedListener(
            IpTvAddressWatcher(dialog)
        )

        // The save listener receives mode and channel, so it can tell an edit of the passed
        // channel from a new entry.
        dialog.findViewById<RobotoRegularTextView>(R.id.tvIpTvAddSave).setOnClickListener(
            IpTvSaveListener(activity, dialog, mode, channel)
        )


        dialog.show()

        return dialog


    }

    /**
     * A zero-argument function object bound to one SoftKeyboardDialog; FunctionReferenceImpl
     * stores p as receiver, and invoke casts it back and calls dismiss().
     */
    class EvaluateDismissA(p: SoftKeyboardDialog) :
        kotlin.jvm.internal.FunctionReferenceImpl(0, p, SoftKeyboardDialog::class.java, "dismiss", "dismiss()V", 0),
        kotlin.jvm.functions.Function0<Any?> {
        override fun invoke() {
            (receiver as SoftKeyboardDialog).dismiss()
        }

    }

    /**
     * Same behaviour as EvaluateDismissA: invoking it dismisses the bound dialog.
     */
    class EvaluateDismissB(p: SoftKeyboardDialog) :
        kotlin.jvm.internal.FunctionReferenceImpl(0, p, SoftKeyboardDialog::class.java, "dismiss", "dismiss()V", 0),
        kotlin.jvm.functions.Function0<Any?> {
        override fun invoke() {
            (receiver as SoftKeyboardDialog).dismiss()
        }

    }

    /**
     * Same behaviour as EvaluateDismissA, bound to its own dialog instance.
     */
    class EvaluateDismissC(p: SoftKeyboardDialog) :
        kotlin.jvm.internal.FunctionReferenceImpl(0, p, SoftKeyboardDialog::class.java, "dismiss", "dismiss()V", 0),
        kotlin.jvm.functions.Function0<Any?> {
        override fun invoke() {
            (receiver as SoftKeyboardDialog).dismiss()
        }

    }

    /**
     * Same behaviour as EvaluateDismissA; the receiver cast holds because the constructor only
     * takes a SoftKeyboardDialog.
     */
    class EvaluateDismissD(p: SoftKeyboardDialog) :
        kotlin.jvm.internal.FunctionReferenceImpl(0, p, SoftKeyboardDialog::class.java, "dismiss", "dismiss()V", 0),
        kotlin.jvm.functions.Function0<Any?> {
        override fun invoke() {
            (receiver as SoftKeyboardDialog).dismiss()
        }

    }

    /**
     * Same behaviour as EvaluateDismissA; each call to invoke dismisses the dialog passed to the
     * constructor.
     */
    class EvaluateDismissE(p: SoftKeyboardDialog) :
        kotlin.jvm.internal.FunctionReferenceImpl(0, p, SoftKeyboardDialog::class.java, "dismiss", "dismiss()V", 0),
        kotlin.jvm.functions.Function0<Any?> {
        override fun invoke() {
            (receiver as SoftKeyboardDialog).dismiss()
        }

    }
}
