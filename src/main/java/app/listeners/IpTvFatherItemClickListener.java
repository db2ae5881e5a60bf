/*
 * Routes clicks inside a row of the saved IPTV channel list by the id of the clicked view. Tapping
 * the row logs an analytics event and opens the child screen with that row's channel as an extra.
 * The more button opens a popup with edit and delete items, handled by IpTvFatherMenuListener. The
 * add button logs an event and opens the add dialog, except that a non-VIP user with two or more
 * stored channels goes to the purchase screen. Views with any other id are ignored.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import app.analytics.Analytics;
import app.cast.CastPreferences;
import app.model.IpTvChannelData;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.IpTvChildActivity;
import com.obsavel.videoscreen.activity.IpTvFatherActivity;
import com.obsavel.videoscreen.activity.VipBuyActivity;
import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.dialog.DialogManage;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class IpTvFatherItemClickListener implements BaseAdapter.OnItemClickListener {

    public final IpTvFatherActivity activity;

    public IpTvFatherItemClickListener(IpTvFatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id = view.getId();
        // The nested inequality checks act as a switch: the add button is tested first, then the
        // more button, then the row itself.
        if (id != R.id.btnIpTvFatherAdd) {
            if (id != R.id.btnIpTvFatherMore) {
                if (id != R.id.cLIpTvFatherItem) {
                    return;
                }
                Analytics.getInstance((Context) this.activity).logEvent("IPTV_CLICK_CHANNEL", "点击已经保存的频道");
                // position indexes activity.items directly, so it must be a valid index into the
                // list the adapter shows.
                Object o = this.activity.items.get(position);
                Intrinsics.checkNotNullExpressionValue(o, "dataList[position]");
                IpTvChannelData data = (IpTvChannelData) o;
                Context context = this.activity;

                Intrinsics.checkNotNullParameter(context, "context");

                Intent intent = new Intent(context, IpTvChildActivity.class);
                intent.putExtra("dataEntity", data);
                context.startActivity(intent);
            } else {
                Object o = this.activity.items.get(position);
                Intrinsics.checkNotNullExpressionValue(o, "dataList[position]");
                IpTvChannelData data = (IpTvChannelData) o;
                IpTvFatherActivity ipTvFatherActivity = this.activity;

                Objects.requireNonNull(ipTvFatherActivity);
                // The popup is anchored to the clicked view and aligned to its bottom and end
                // edges.
                PopupMenu popup = new PopupMenu(ipTvFatherActivity, view, Gravity.BOTTOM | Gravity.END);
                Menu menu = popup.getMenu();
                menu.add(R.string.str_edit);
                menu.add(R.string.str_del);
                popup.setOnMenuItemClickListener(new IpTvFatherMenuListener(ipTvFatherActivity, data));
                popup.show();
            }
        } else {
            Analytics.getInstance((Context) this.activity).logEvent("IPTV_CLICK_ADD", "点击添加按钮");
            // Without VIP only two channels may be saved
            if (db.DBManage.queryLong("select count(*) from iptv_info", ((String[]) null)) >= 2) {
                // Example: with 2 rows in iptv_info and is_vip false, the user is sent to the
                // purchase screen; with 1 row the add dialog opens whatever the VIP state.
                if (!CastPreferences.getBooleanPref(this.activity, "is_vip")) {
                    VipBuyActivity.start(this.activity);
                    return;
                }
            }
            IpTvFatherActivity ipTvFatherActivity2 = this.activity;
            // Mode 0 with no channel opens the dialog for adding, while the menu listener passes 1
            // with a channel for editing. The returned dialog is kept on the activity.
            ipTvFatherActivity2.dialog = DialogManage.INSTANCE.showIpTvAddDialog(ipTvFatherActivity2, 0, (IpTvChannelData) null);
        }
    }
}
