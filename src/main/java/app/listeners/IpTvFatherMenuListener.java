/*
 * Handles the edit and delete items of a channel's popup menu by comparing the chosen item's title
 * with localized strings. Edit reopens the add dialog in mode 1 with the channel filled in. Delete
 * shows a confirmation dialog whose no button dismisses it and whose yes button hands the channel
 * to DeleteConfirmListener.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.model.IpTvChannelData;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.IpTvFatherActivity;
import com.obsavel.videoscreen.dialog.DialogManage;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;
import app.ui.dialog.DeleteConfirmListener;
import app.ui.dialog.DismissClickListener;
import app.ui.dialog.SoftKeyboardDialog;

import kotlin.jvm.internal.Intrinsics;

public final class IpTvFatherMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final IpTvFatherActivity activity;
    public final IpTvChannelData data;

    public IpTvFatherMenuListener(IpTvFatherActivity activity, IpTvChannelData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        CharSequence title = it.getTitle();
        // Matching is by title text, so the menu items must be added from these same string
        // resources, as IpTvFatherItemClickListener does.
        if (Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_edit))) {
            IpTvFatherActivity ipTvFatherActivity = this.activity;
            ipTvFatherActivity.dialog = DialogManage.INSTANCE.showIpTvAddDialog(ipTvFatherActivity, 1, this.data);
        } else if (Intrinsics.areEqual(title, this.activity.getResources().getString(R.string.str_del))) {
            IpTvFatherActivity context = this.activity;

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(this.data, "data");

            // The layout dialog_choose must contain tvTitle, tvNo and tvYes text views, or the
            // casts and calls below fail.
            SoftKeyboardDialog dialog = new SoftKeyboardDialog(context, R.layout.dialog_choose);
            ((RobotoRegularTextView) dialog.findViewById(R.id.tvTitle)).setText(R.string.str_del_choose);
            ((RobotoRegularTextView) dialog.findViewById(R.id.tvNo)).setOnClickListener(new DismissClickListener(dialog));
            ((RobotoRegularTextView) dialog.findViewById(R.id.tvYes)).setOnClickListener(new DeleteConfirmListener(data, dialog));
            dialog.show();
        }
        // Returning false reports the click to PopupMenu as not consumed.
        return false;
    }
}
