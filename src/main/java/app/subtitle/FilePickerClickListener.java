/*
 * Closes the current dialog and asks the system for an openable file of any type. The request is
 * started from the owning fragment, so the result comes back to that fragment under request code
 * 10000.
 */
package app.subtitle;

import android.content.Intent;
import android.view.View;

import app.playerui.FullWidthDialog;
import com.obsavel.ijkplayer_ui.SubtitleActionListener;

public final class FilePickerClickListener implements View.OnClickListener {
	public final FullWidthDialog dialog;
	public final SubtitleDialogs.SubtitleActionTarget listener;

	public FilePickerClickListener(FullWidthDialog dialog, SubtitleDialogs.SubtitleActionTarget listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is dismissed before the picker opens, so it is not left on screen behind the
		// picker.
		this.dialog.dismiss();
		// The cast assumes the listener is a SubtitleActionListener; any other type throws
		// ClassCastException.
		SubtitleActionListener callback = (SubtitleActionListener) this.listener;
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("*/*");
		// Whatever handles the fragment's activity result must check for request code 10000 to
		// pick up the chosen file.
		callback.owner.fragment.startActivityForResult(intent, 10000);
	}
}
