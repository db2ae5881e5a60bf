/*
 * Handles a tap in one of two lists, with the behaviour fixed by the constructor used. In mode 0
 * the tapped SubtitleInfo's archive is downloaded on an IO thread into the app's
 * VideoPlayer/subtitle folder. The outcome reaches the main thread, where the listener closes the
 * loading and list dialogs or shows a failure toast. In mode 1 the tapped MovieInfo's id and the
 * movie name drive a subtitle search whose results open a new list. Both modes share one holder
 * for the loading dialog and keep their subscription on the SubtitleManager singleton.
 */
package app.subtitle;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.wtekiela.opensub4j.response.MovieInfo;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.player.listeners.SubtitleTask;
import app.playerui.FullWidthDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles a tap on a search result (mode 0): shows a loading dialog and downloads that subtitle's
 * archive. Mode 1 handles a tap on an IMDb movie result: it shows a loading dialog, searches
 * subtitles for that movie's id, and shows the results.
 */
public final class SubtitleItemClickListener implements OnItemClickListener {
	/**
	 * Set to 0 by the subtitle-list constructor and to 1 by the movie-list constructor;
	 * onItemClick branches on it.
	 */
	public final int mode;
	/**
	 * Holds the loading dialog between taps. Each tap passes the current element to
	 * showLoadingDialog and stores the result back, so one dialog is reused.
	 */
	public final Ref.ObjectRef dialogHolder;
	public final Context context;
	public final String prefKey;
	/**
	 * Holds SubtitleInfo items in mode 0 and MovieInfo items in mode 1, and the tapped position
	 * indexes it directly.
	 */
	public final List subtitles;
	public final FullWidthDialog dialog;

	/**
	 * Set only in mode 1; prefKey is set only in mode 0, so each mode leaves the other mode's
	 * strings null.
	 */
	public final String imdbLanguageCode;
	public final String movieName;

	public SubtitleItemClickListener(Ref.ObjectRef dialogHolder, Context context, String prefKey, List subtitles, FullWidthDialog dialog) {
		this.mode = 0;
		this.dialogHolder = dialogHolder;
		this.context = context;
		this.prefKey = prefKey;
		this.subtitles = subtitles;
		this.dialog = dialog;
		this.movieName = null;
		this.imdbLanguageCode = null;
	}

	public SubtitleItemClickListener(Ref.ObjectRef dialogHolder, Context context, String movieName, List movieList, String imdbLanguageCode, FullWidthDialog subtitleSelectDialog) {
		this.mode = 1;
		this.dialogHolder = dialogHolder;
		this.context = context;
		this.movieName = movieName;
		this.subtitles = movieList;
		this.imdbLanguageCode = imdbLanguageCode;
		this.dialog = subtitleSelectDialog;
		this.prefKey = null;
	}

	@Override
	public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
		if (mode == 1) {
			onMovieClick(position);
			return;
		}
		Ref.ObjectRef holder = this.dialogHolder;
		// The loading dialog is shown before the download is set up, and every outcome callback
		// below closes it.
		holder.element = SubtitleDialogs.instance
				.showLoadingDialog(this.context, (Dialog) holder.element);

		SubtitleManager manager = SubtitleManager.getInstance();
		Context context          = this.context;
		String prefKey           = this.prefKey;
		SubtitleInfo subtitleInfo   = (SubtitleInfo) this.subtitles.get(position);
		SubtitleManager.DownloadListener downloadListener = new SubtitleManager.DownloadListener() {
			@Override
			public void onStart() {
				SubtitleDialogs.instance.dismissSafely(SubtitleItemClickListener.this.context, (Dialog) SubtitleItemClickListener.this.dialogHolder.element);
			}

			@Override
			public void onError() {
				SubtitleDialogs.instance.dismissSafely(SubtitleItemClickListener.this.context, (Dialog) SubtitleItemClickListener.this.dialogHolder.element);
				// A failed download, or an archive path outside the subtitle folder, closes the
				// loading dialog and shows the search-failure toast.
				Toast.makeText(SubtitleItemClickListener.this.context, R.string.sub_search_fail, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess() {
				// On success the loading dialog is closed first and then the results list that
				// this tap came from.
				SubtitleDialogs.instance.dismissSafely(SubtitleItemClickListener.this.context, (Dialog) SubtitleItemClickListener.this.dialogHolder.element);
				SubtitleDialogs.instance.dismissSafely(SubtitleItemClickListener.this.context, SubtitleItemClickListener.this.dialog);
			}
		};

		String uri = subtitleInfo.getZipDownloadLink();

		String dirSubtitle = context.getExternalFilesDir("VideoPlayer/subtitle/").getAbsolutePath();
		File subtitleDir = new File(dirSubtitle);
		// The archive is named after the subtitle's file name, so that name decides where the file
		// lands and is checked just below.
		File zipFile = new File(subtitleDir, subtitleInfo.getFileName());
		// A file name that resolves outside the subtitle folder is reported through onError and
		// nothing is downloaded.
		if (!isWithinDirectory(subtitleDir, zipFile)) {
			downloadListener.onError();
			return;
		}

		// Download the chosen subtitle archive and report the outcome to the listener.
		SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(manager, uri, subtitleDir, zipFile);
		// The four-argument subscribe takes onNext, onError, onComplete and onSubscribe handlers,
		// and the empty consumer ignores onSubscribe. subscribeOn moves the download to the IO
		// scheduler, and observeOn delivers results on the main thread. The Disposable is kept on
		// the manager.
		manager.downloadDisposable = Observable.create(downloadTask)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SubtitleDownloadConsumer(manager, context, prefKey, zipFile, subtitleInfo, downloadListener),
						new ErrorConsumer(manager, downloadListener),
						new SubtitleTask(manager, downloadListener),
						Functions.emptyConsumer());

	}

	private void onMovieClick(int position) {
		Ref.ObjectRef dialogHolder = this.dialogHolder;
		dialogHolder.element = SubtitleDialogs.instance.showLoadingDialog(this.context, (Dialog) dialogHolder.element);
		SubtitleManager subtitleManager = SubtitleManager.getInstance();
		String name = this.movieName;
		// Only the tapped movie's id and the movie name given at construction go into the search.
		int movieId = ((MovieInfo) this.subtitles.get(position)).getId();
		SubtitleManager.SubtitleSearchListener listener = new SubtitleManager.SubtitleSearchListener() {
			@Override
			public void onStart() {
				SubtitleDialogs dialogs = SubtitleDialogs.instance;
				SubtitleItemClickListener outer = SubtitleItemClickListener.this;
				dialogs.dismissSafely(outer.context, (Dialog) outer.dialogHolder.element);
			}

			@Override
			public void onError() {
				SubtitleDialogs dialogs = SubtitleDialogs.instance;
				SubtitleItemClickListener outer = SubtitleItemClickListener.this;
				dialogs.dismissSafely(outer.context, (Dialog) outer.dialogHolder.element);
				Toast.makeText(SubtitleItemClickListener.this.context, R.string.sub_search_fail, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSubtitlesFound(List<SubtitleInfo> subtitleInfos) {
				SubtitleDialogs dialogs = SubtitleDialogs.instance;
				SubtitleItemClickListener outer = SubtitleItemClickListener.this;
				// imdbLanguageCode is passed as the directory argument of the new list. If that
				// code is null or empty, or no subtitles are found, no list opens, but the two
				// dismiss calls below still close the loading and movie dialogs.
				dialogs.showSubtitleResults(outer.context, outer.imdbLanguageCode, subtitleInfos);
				SubtitleItemClickListener outer1 = SubtitleItemClickListener.this;
				dialogs.dismissSafely(outer1.context, (Dialog) outer1.dialogHolder.element);
				SubtitleItemClickListener outer2 = SubtitleItemClickListener.this;
				dialogs.dismissSafely(outer2.context, outer2.dialog);
			}
		};

		SubtitleSearchTask subtitleSearchTask = new SubtitleSearchTask(subtitleManager, name, movieId);
		subtitleManager.searchDisposable = Observable.create(subtitleSearchTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessConsumer(subtitleManager, listener), new ErrorConsumer(subtitleManager, listener), new SubtitleTask(subtitleManager, listener), Functions.emptyConsumer());
	}

	/**
	 * Compares canonical paths, with a separator appended to the folder path. For example, a
	 * folder /files/subtitle and a name ../x.zip resolve to /files/x.zip, which lacks the
	 * /files/subtitle/ prefix and returns false. The separator also rejects a sibling such as
	 * /files/subtitle2/x.zip. An IOException counts as outside.
	 */
	private static boolean isWithinDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
