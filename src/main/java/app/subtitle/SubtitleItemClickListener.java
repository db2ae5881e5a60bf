package app.subtitle;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.player.listeners.SubtitleTask;
import app.playerui.FullWidthDialog;

/**
 * Handles a tap on a search result: shows a loading dialog and downloads that subtitle's archive.
 */
public final class SubtitleItemClickListener implements l0.b_2 {
	public final f8.q_2 dialogHolder;
	public final Context context;
	public final String prefKey;
	public final List subtitles;
	public final FullWidthDialog dialog;

	public SubtitleItemClickListener(f8.q_2 dialogHolder, Context context, String prefKey, List subtitles, FullWidthDialog dialog) {
		this.dialogHolder = dialogHolder;
		this.context = context;
		this.prefKey = prefKey;
		this.subtitles = subtitles;
		this.dialog = dialog;
	}

	@Override
	public final void a(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
		f8.q_2 holder = this.dialogHolder;
		// Stores the loading dialog back in the shared holder, so repeat taps reuse it and the
		// callbacks below can dismiss it.
		holder.h = SubtitleDialogs.instance
				.showLoadingDialog(this.context, (Dialog) holder.h);

		SubtitleManager manager = SubtitleManager.getInstance();
		Context context          = this.context;
		String prefKey           = this.prefKey;
		// position must be within subtitles, or get throws.
		SubtitleInfo subtitleInfo   = (SubtitleInfo) this.subtitles.get(position);
		SubtitleManager.LoginListener loginListener = new SubtitleManager.LoginListener() {
			@Override
			public void onStart() {
				SubtitleDialogs.instance.dismissSafely(SubtitleItemClickListener.this.context, (Dialog) SubtitleItemClickListener.this.dialogHolder.h);
			}

			@Override
			public void onError() {
				SubtitleDialogs.instance.dismissSafely(SubtitleItemClickListener.this.context, (Dialog) SubtitleItemClickListener.this.dialogHolder.h);
				Toast.makeText(SubtitleItemClickListener.this.context, R.string.sub_search_fail, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess() {
				// Success closes both the loading dialog and the result list. An error closes only
				// the loading dialog and shows a toast.
				SubtitleDialogs.instance.dismissSafely(SubtitleItemClickListener.this.context, (Dialog) SubtitleItemClickListener.this.dialogHolder.h);
				SubtitleDialogs.instance.dismissSafely(SubtitleItemClickListener.this.context, SubtitleItemClickListener.this.dialog);
			}
		};

		String uri = subtitleInfo.getZipDownloadLink();

		String dirSubtitle = context.getExternalFilesDir("VideoPlayer/subtitle/").getAbsolutePath();
		File subtitleDir = new File(dirSubtitle);
		File zipFile = new File(subtitleDir, subtitleInfo.getFileName());
		// The file name comes from the search result. A name resolving outside the subtitle
		// directory, such as one with "..", is refused as an error.
		if (!isWithinDirectory(subtitleDir, zipFile)) {
			loginListener.onError();
			return;
		}

		// Download the chosen subtitle archive and report the outcome to the listener.
		SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(manager, uri, subtitleDir, zipFile);
		// The disposable is kept on the manager.
		manager.downloadDisposable = new k7.c_2<>(downloadTask)
				.k(q7.a_2.b)
				.h(d7.a_2.a())
				.i(new SubtitleDownloadConsumer(manager, context, prefKey, zipFile, subtitleInfo, loginListener),
						new ErrorConsumer(manager, loginListener),
						new SubtitleTask(manager, loginListener),
						h7.a_2.d);

	}

	private static boolean isWithinDirectory(File dir, File file) {
		try {
			// The trailing separator stops a sibling such as "subtitle2" from passing the prefix
			// test for "subtitle".
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside.
			return false;
		}
	}
}
