/*
 * Builds and shows a cast device picker, choosing between two dialogs by the static dialogMode.
 * Mode 0 inflates a device dialog whose route button follows the shared Cast context and whose
 * list shows the DeviceRegistry devices. Any other value inflates a Miracast dialog that lists the
 * static peers or shows an empty-state panel instead. Each new dialog is stored in a DialogManage
 * static field before any view lookup, so every later step goes through that field and each call
 * replaces the dialog kept there. A separate helper reads the first CPU's maximum clock from
 * sysfs.
 */
package app.cast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.internal.Preconditions;
import com.obsavel.miracast.data.PeerInfo;
import com.obsavel.videoscreen.adapter.DeviceListAdapter;
import com.obsavel.videoscreen.adapter.DeviceMiracastListAdapter;
import com.obsavel.videoscreen.dialog.DialogManage;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.CancelDeviceListener;
import app.ui.dialog.CancelNoOpListener;
import app.ui.dialog.CheckClickListener;
import app.ui.dialog.ConnectClickListener;
import app.ui.dialog.DeviceHelpListener;
import app.ui.dialog.DeviceItemListener;
import app.ui.dialog.DismissListener;
import app.ui.dialog.EmptyClickListener;
import app.ui.dialog.LocationClickListener;
import app.ui.dialog.MiracastHelpListener;
import app.ui.dialog.RefreshClickListener;
import app.ui.dialog.RefreshNoOpListener;
import app.ui.dialog.SeekBarListener;
import app.ui.dialog.SoftKeyboardDialog;
import app.ui.dialog.SupportClickListener;
import app.upnp.ClingDevice;
import dlna.control.DeviceRegistry;

public final class CastDialogs {
    /**
     * dialogMode value that selects the device dialog; every other value, positive or negative,
     * falls into the Miracast branch.
     */
    private static final int DIALOG_DEVICE = 0;
    /**
     * Process-wide mutable state with empty-string and false defaults; within this class only
     * dialogMode and peers are read.
     */
    public static String selectedPeerMac = "";
    public static String castLogoPath = "";
    public static String connectedSinkIp = "";
    public static String connectedPeerMac = "";
    public static boolean dlnaAutoChosen;
    public static boolean miracastInitialized;
    /**
     * Read on every showDeviceDialog call, so it must be set before the call to pick the intended
     * dialog.
     */
    public static int dialogMode;
    /**
     * Assigned once in the static initializer when the class loads.
     */
    public static final CastDialogs INSTANCE;
    /**
     * Handed to the Miracast adapter as is; its size at build time alone decides whether the list
     * or the empty-state panel is visible.
     */
    public static final List<PeerInfo> peers = new ArrayList<>();

    /**
     * Reads the first line of cpu0's cpuinfo_max_freq and converts it to GHz, returning 0.0 when
     * the line is blank or any step throws (missing file, a null line on trim, a non-numeric
     * value).
     */
    public static final double getCpuMaxFreqGhz() {
        double freqGhz = 0.0;

        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = bufferedReader.readLine();
            String trimmed = line.trim();
            if (!"".equals(trimmed.trim())) {
                // the file holds kHz, convert to GHz
                double khz = Double.parseDouble(trimmed.trim());
                double divisor = 1000;
                // The value is in kHz, so dividing twice by 1000 gives GHz: 2400000 kHz becomes
                // 2400 MHz, then 2.4 GHz.
                freqGhz = khz / divisor / divisor;
            }

            bufferedReader.close();
            return freqGhz;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return freqGhz;
    }

    /**
     * Must run on the main thread, as the Cast preconditions below enforce; it inflates, wires and
     * shows a fresh dialog on each call.
     */
    public static final void showDeviceDialog(Context context) {
        if (dialogMode == DIALOG_DEVICE) {
            DialogManage handler = DialogManage.handler;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A destroyed or finishing Activity has no usable window for a dialog, so the
                // method returns before creating anything.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            }
            // The new dialog is assigned to DialogManage.dialogDevice inside the same expression,
            // so every later lookup in this branch reads that static field.
            MediaRouteButton mediaRouteButton = (MediaRouteButton) (DialogManage.dialogDevice = new SoftKeyboardDialog(context,
                    R.layout.dialog_choose_device)).findViewById(R.id.media_route_button);
            List<WeakReference<MenuItem>> castMenuItems = CastButtonFactory.a;
            // Throws IllegalStateException when called off the main thread, before any Cast state
            // is touched.
            Preconditions.checkMainThread("Must be called from the main thread.");
            if (mediaRouteButton != null) {
                Preconditions.checkMainThread("Must be called from the main thread.");
                CastContext castContext = CastContext.getSharedInstance(context);
                if (castContext != null) {
                    // Giving the button the shared context's merged selector makes it offer the
                    // same routes the Cast framework discovers; with no context the button keeps
                    // its default selector.
                    mediaRouteButton.setRouteSelector(castContext.getMergedSelector());
                }
                List<WeakReference<MediaRouteButton>> routeButtons = CastButtonFactory.b;
                routeButtons.add(new WeakReference<>(mediaRouteButton));
            }
            handler.updateDeviceDialog(context, DialogManage.dialogDevice);
            DeviceRegistry deviceManager = DeviceRegistry.getInstance();
            List<ClingDevice> deviceList = deviceManager.devices;
            // The list shows DeviceRegistry's device list as it is when the dialog opens.
            DeviceListAdapter adapter = new DeviceListAdapter(deviceList);
            RecyclerView recyclerView1 = (RecyclerView) DialogManage.dialogDevice.findViewById(R.id.rvDevice);
            // A vertical, non-reversed layout so the first device in the list appears at the top.
            recyclerView1.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            RecyclerView recyclerView2 = (RecyclerView) DialogManage.dialogDevice.findViewById(R.id.rvDevice);
            recyclerView2.setAdapter(adapter);

            // The item listener is set after setAdapter, so row taps go through DeviceItemListener
            // with this context.
            adapter.listener = new DeviceItemListener(context);
            Dialog dialog = DialogManage.dialogDevice;
            if (dialog != null) {
                RobotoRegularTextView tvDeviceSupport = (RobotoRegularTextView) dialog.findViewById(R.id.tvDeviceSupport);
                if (tvDeviceSupport != null) {
                    tvDeviceSupport.setOnClickListener(new SupportClickListener(context));
                }
            }
            final Dialog dialog1Ref = DialogManage.dialogDevice;
            if (dialog1Ref != null) {
                Button btnDeviceRefresh = (Button) dialog1Ref.findViewById(R.id.btnDeviceRefresh);
                if (btnDeviceRefresh != null) {
                    // The refresh listener receives the same adapter the list shows, so its work
                    // can reach the displayed rows.
                    btnDeviceRefresh.setOnClickListener(new RefreshClickListener(context, adapter));
                }
            }

            Dialog dialogDeviceRef = DialogManage.dialogDevice;
            if (dialogDeviceRef != null) {
                RobotoRegularTextView tvDeviceConnect = (RobotoRegularTextView) dialogDeviceRef.findViewById(R.id.tvDeviceConnect);
                if (tvDeviceConnect != null) {
                    tvDeviceConnect.setOnClickListener(new ConnectClickListener(context));
                }
            }

            Dialog dialogDeviceRef1 = DialogManage.dialogDevice;
            if (dialogDeviceRef1 != null) {
                RobotoRegularTextView tvDeviceCancel = (RobotoRegularTextView) dialogDeviceRef1.findViewById(R.id.tvCancel);
                if (tvDeviceCancel != null) {
                    tvDeviceCancel.setOnClickListener(new CancelDeviceListener(context));
                }
            }

            Dialog dialogDeviceRef2 = DialogManage.dialogDevice;
            if (dialogDeviceRef2 != null) {
                Button btnDeviceHelp = (Button) dialogDeviceRef2.findViewById(R.id.btnDeviceHelp);
                if (btnDeviceHelp != null) {
                    btnDeviceHelp.setOnClickListener(new DeviceHelpListener(context));
                }
            }
            // The dialog is shown only after every listener is attached, so no control is visible
            // without its handler.
            dialog = DialogManage.dialogDevice;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            }
            // Miracast branch: the new dialog replaces DialogManage.dialogMiracast in the same
            // expression, and the root layout is looked up from it.
            ViewGroup cLDeviceFather = (ConstraintLayout) (DialogManage.dialogMiracast = new SoftKeyboardDialog(context,
                    R.layout.dialog_choose_miracast_device)).findViewById(R.id.cLDeviceFather);
            if (cLDeviceFather != null) {
                // The root layout gets the shared stateless click listener instance rather than
                // one built per call.
                cLDeviceFather.setOnClickListener(EmptyClickListener.INSTANCE);
            }

            Dialog dailog2 = DialogManage.dialogMiracast;
            if (dailog2 != null) {
                Button btnDeviceHelp = (Button) dailog2.findViewById(R.id.btnDeviceHelp);
                if (btnDeviceHelp != null) {
                    btnDeviceHelp.setOnClickListener(new MiracastHelpListener(context));
                }
            }

            Dialog dailog3 = DialogManage.dialogMiracast;
            if (dailog3 != null) {
                Button btnDeviceLocation = (Button) dailog3.findViewById(R.id.btnDeviceLocation);
                if (btnDeviceLocation != null) {
                    btnDeviceLocation.setOnClickListener(new LocationClickListener(context));
                }
            }

            Dialog dailog4 = DialogManage.dialogMiracast;
            if (dailog4 != null) {
                Button btnDeviceRefresh = (Button) dailog4.findViewById(R.id.btnDeviceRefresh);
                if (btnDeviceRefresh != null) {
                    // Refresh and cancel here use shared singleton listeners that take no context,
                    // unlike the device branch.
                    btnDeviceRefresh.setOnClickListener(RefreshNoOpListener.INSTANCE);
                }
            }

            dailog3 = DialogManage.dialogMiracast;
            if (dailog3 != null) {
                RobotoRegularTextView tvDeviceCancel = (RobotoRegularTextView) dailog3.findViewById(R.id.tvCancel);
                if (tvDeviceCancel != null) {
                    tvDeviceCancel.setOnClickListener(CancelNoOpListener.INSTANCE);
                }
            }

            SpannableStringBuilder whereText = new SpannableStringBuilder();
            whereText.append(context.getResources().getText(R.string.string_where));
            // The span covers the whole string_where text, from 0 to its length, and
            // EXCLUSIVE_EXCLUSIVE keeps it from growing over text typed at either edge.
            whereText.setSpan(new SeekBarListener(context), 0, whereText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Dialog emptyDialog1 = DialogManage.dialogMiracast;
            if (emptyDialog1 != null) {
                TextView tvDeviceMiracastEmpty01 = (TextView) emptyDialog1.findViewById(R.id.tvDeviceMiracastEmpty01);
                if (tvDeviceMiracastEmpty01 != null) {
                    // LinkMovementMethod is what lets a TextView pass taps to clickable spans in
                    // its text, so it is set on each empty-state text before the spanned text is
                    // appended.
                    tvDeviceMiracastEmpty01.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            Dialog emptyDialog2 = DialogManage.dialogMiracast;
            if (emptyDialog2 != null) {
                TextView tvDeviceMiracastEmpty01 = (TextView) emptyDialog2.findViewById(R.id.tvDeviceMiracastEmpty01);
                if (tvDeviceMiracastEmpty01 != null) {
                    tvDeviceMiracastEmpty01.append(whereText);
                }
            }

            Dialog emptyDialog3 = DialogManage.dialogMiracast;
            if (emptyDialog3 != null) {
                TextView tvDeviceMiracastEmpty02 = (TextView) emptyDialog3.findViewById(R.id.tvDeviceMiracastEmpty02);
                if (tvDeviceMiracastEmpty02 != null) {
                    tvDeviceMiracastEmpty02.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            Dialog emptyDialog4 = DialogManage.dialogMiracast;
            if (emptyDialog4 != null) {
                TextView tvDeviceMiracastEmpty02 = (TextView) emptyDialog4.findViewById(R.id.tvDeviceMiracastEmpty02);
                if (tvDeviceMiracastEmpty02 != null) {
                    // The same spannable builder is appended to both empty-state texts, so both
                    // carry the same tappable text.
                    tvDeviceMiracastEmpty02.append(whereText);
                }
            }

            Dialog checkDialog = DialogManage.dialogMiracast;
            if (checkDialog != null) {
                RobotoRegularTextView tvDeviceCheck = (RobotoRegularTextView) checkDialog.findViewById(R.id.tvDeviceCheck);
                if (tvDeviceCheck != null) {
                    tvDeviceCheck.setOnClickListener(new CheckClickListener(context));
                }
            }

            Dialog dismissDialog = DialogManage.dialogMiracast;
            if (dismissDialog != null) {
                ((SoftKeyboardDialog) dismissDialog).setOnDismissListener(DismissListener.INSTANCE);
            }

            // The adapter gets the static peers as it stands when the dialog is built.
            DeviceMiracastListAdapter miracastAdapter = new DeviceMiracastListAdapter(peers);
            Dialog layoutDialog = DialogManage.dialogMiracast;
            if (layoutDialog != null) {
                RecyclerView rvDevice = (RecyclerView) layoutDialog.findViewById(R.id.rvDevice);
                if (rvDevice != null) {
                    rvDevice.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                }
            }

            Dialog adapterDialog = DialogManage.dialogMiracast;
            if (adapterDialog != null) {
                RecyclerView rvDevice = (RecyclerView) adapterDialog.findViewById(R.id.rvDevice);
                if (rvDevice != null) {
                    rvDevice.setAdapter(miracastAdapter);
                }
            }

            // Decided once here; later changes to peers do not switch between the list and the
            // empty panel on their own. With one peer the list shows and the panel hides; with
            // none, the reverse.
            if (peers.size() > 0) {
                Dialog listDialog = DialogManage.dialogMiracast;
                if (listDialog != null) {
                    RecyclerView rvDevice = (RecyclerView) listDialog.findViewById(R.id.rvDevice);
                    if (rvDevice != null) {
                        rvDevice.setVisibility(View.VISIBLE);
                    }
                }

                Dialog emptyDialog = DialogManage.dialogMiracast;
                if (emptyDialog != null) {
                    LinearLayout llDeviceMiracastEmpty = (LinearLayout) emptyDialog.findViewById(R.id.llDeviceMiracastEmpty);
                    if (llDeviceMiracastEmpty != null) {
                        llDeviceMiracastEmpty.setVisibility(View.GONE);
                    }
                }
            } else {
                Dialog listDialog = DialogManage.dialogMiracast;
                if (listDialog != null) {
                    RecyclerView rvDevice = (RecyclerView) listDialog.findViewById(R.id.rvDevice);
                    if (rvDevice != null) {
                        rvDevice.setVisibility(View.GONE);
                    }
                }

                listDialog = DialogManage.dialogMiracast;
                if (listDialog != null) {
                    LinearLayout llDeviceMiracastEmpty = (LinearLayout) listDialog.findViewById(R.id.llDeviceMiracastEmpty);
                    if (llDeviceMiracastEmpty != null) {
                        llDeviceMiracastEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            Dialog miracastDialog = DialogManage.dialogMiracast;
            if (miracastDialog != null) {
                // Shown last, after the visibility of the list and empty panel is settled.
                miracastDialog.show();
            }
        }

    }

    static {
        // Eager singleton, created when the class is loaded.
        INSTANCE = new CastDialogs();
    }
}
