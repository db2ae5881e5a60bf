/*
 * Handles the subtitle entry of the player popup menu. It posts a MessageEvent with code 10006,
 * then builds and shows the subtitle dialog. The dialog's enable switch is preset from
 * PlayerPrefs, and it has handlers for picking a local file or loading one. Finally it closes the
 * popup.
 */
package app.subtitle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.ijkplayer_ui.SubtitleActionListener;
import com.obsavel.ijkplayer_ui.VideoFragment;

import r5.MessageEvent;
import app.playerui.FullWidthDialog;
import org.greenrobot.eventbus.EventBus;

// 播放时字幕菜单点击处理
public final class SubtitleDialogClickListener implements View.OnClickListener {
    public final PopupMenuHolder.PopupActionListener holder;

    public SubtitleDialogClickListener(PopupMenuHolder.PopupActionListener listener) {
        this.holder = listener;
    }

    @Override
    public final void onClick(View view) {
        VideoFragment.PlayListCallback actionListener = (VideoFragment.PlayListCallback) this.holder;
        actionListener.fragment.ivVideoCollection.isSelected();
        Bundle bundle = new Bundle();
        // The event carries an empty Bundle and is posted before the dialog is built, even when
        // context turns out to be null.
        EventBus.getDefault().post(new MessageEvent(10006, bundle));

        SubtitleDialogs instance = SubtitleDialogs.instance;
        Context context = actionListener.fragment.getContext();
        // One SubtitleActionListener wrapping the same PlayListCallback is shared by the
        // local-file and load handlers.
        SubtitleActionListener subtitleActionListener = new SubtitleActionListener(actionListener);
        // Without a context no dialog is shown, but the popup is still dismissed below.
        if (context != null) {
            FullWidthDialog dialog = new FullWidthDialog(context, R.layout.dialog_subtitle);
            Switch swhDialogSubtitle = (Switch) dialog.findViewById(R.id.swhDialogSubtitle);
            // Shows the saved key_sub_open value, which is false when nothing is stored.
            swhDialogSubtitle.setChecked(PlayerPrefs.isSubtitleEnabled(context));
            ((Switch) dialog.findViewById(R.id.swhDialogSubtitle)).setOnClickListener(new SubtitleSwitchListener(dialog, context));
            ((RelativeLayout) dialog.findViewById(R.id.llPlayerSubtitleLocal)).setOnClickListener(new FilePickerClickListener(dialog, subtitleActionListener));
            ((RelativeLayout) dialog.findViewById(R.id.llPlayerSubtitleLoad)).setOnClickListener(new SubtitleLoadClickListener(dialog, subtitleActionListener));
            dialog.show();
        }
        PopupWindow popupWindow = PopupMenuHolder.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
