/*
 * When tapped, saves the subtitle switch's checked state to the player preferences, then posts a
 * ServiceToggleEvent with that state on the default EventBus.
 */
package app.subtitle;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.events.ServiceToggleEvent;
import app.playerui.FullWidthDialog;
import org.greenrobot.eventbus.EventBus;

public final class SubtitleSwitchListener implements View.OnClickListener {
	public final FullWidthDialog dialog;
	public final Context context;

	public SubtitleSwitchListener(FullWidthDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		Switch subtitleSwitch = (Switch) this.dialog.findViewById(R.id.swhDialogSubtitle);
		boolean checked = subtitleSwitch.isChecked();
		// The state is stored before the event is posted.
		PlayerPrefs.setSubtitleEnabled(this.context, checked);
		EventBus.getDefault().post(new ServiceToggleEvent(checked));
	}
}
