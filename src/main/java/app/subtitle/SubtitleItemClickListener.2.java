package app.subtitle;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.wtekiela.opensub4j.response.MovieInfo;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import java.util.List;

import adapterlisteners.AdapterItemClickListener;
import androidscheduler.AndroidSchedulerProvider;
import app.player.listeners.SubtitleTask;
import app.playerui.FullWidthDialog;
import app.util.collections.DialogHolder;
import rxinternal.FunctionDefaults;
import rxoperators.EmitterImpl;
import rxschedulers.SchedulerProvider;

/**
 * Handles a tap on an IMDb movie result. It shows a loading dialog, searches subtitles for that
 * movie's id, and shows the results.
 */
public final class SubtitleItemClickListener implements AdapterItemClickListener {
    public final DialogHolder holder;
    public final String imdbLanguageCode;
    public final List movieList;
    public final String movieName;
    public final Context context;
    public final FullWidthDialog subtitleSelectDialog;

    public SubtitleItemClickListener(DialogHolder dialogHolder, Context context, String movieName, List movieList, String imdbLanguageCode, FullWidthDialog subtitleSelectDialog) {
        this.holder = dialogHolder;
        this.context = context;
        this.movieName = movieName;
        this.movieList = movieList;
        this.imdbLanguageCode = imdbLanguageCode;
        this.subtitleSelectDialog = subtitleSelectDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        DialogHolder dialogHolder = this.holder;
        // The loading dialog is kept in the holder so the callbacks below can close it. The
        // previous one is passed in.
        dialogHolder.value = SubtitleDialogs.instance.showLoadingDialog(this.context, (Dialog) dialogHolder.value);
        SubtitleManager subtitleManager = SubtitleManager.getInstance();
        String name = this.movieName;
        // Position indexes movieList, so the list must match the adapter's order.
        int movieId = ((MovieInfo) this.movieList.get(position)).getId();
        SubtitleManager.SubtitleSearchListener listener = new SubtitleManager.SubtitleSearchListener() {
            @Override
            public void onStart() {
                SubtitleDialogs dialogs = SubtitleDialogs.instance;
                SubtitleItemClickListener outer = SubtitleItemClickListener.this;
                dialogs.dismissSafely(outer.context, (Dialog) outer.holder.value);
            }

            @Override
            public void onError() {
                SubtitleDialogs dialogs = SubtitleDialogs.instance;
                SubtitleItemClickListener outer = SubtitleItemClickListener.this;
                dialogs.dismissSafely(outer.context, (Dialog) outer.holder.value);
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(SubtitleItemClickListener.this.context, R.string.sub_search_fail, 1).show();
            }

            @Override
            public void onSubtitlesFound(List<SubtitleInfo> subtitleInfos) {
                SubtitleDialogs dialogs = SubtitleDialogs.instance;
                SubtitleItemClickListener outer = SubtitleItemClickListener.this;
                // Results are shown first, then the loading dialog and the selection dialog are
                // closed.
                dialogs.showSubtitleResults(outer.context, outer.imdbLanguageCode, subtitleInfos);
                SubtitleItemClickListener outer1 = SubtitleItemClickListener.this;
                dialogs.dismissSafely(outer1.context, (Dialog) outer1.holder.value);
                SubtitleItemClickListener outer2 = SubtitleItemClickListener.this;
                dialogs.dismissSafely(outer2.context, outer2.subtitleSelectDialog);
            }
        };

        SubtitleSearchTask subtitleSearchTask = new SubtitleSearchTask(subtitleManager, name, movieId);
        // The search runs on the io scheduler and callbacks arrive on the main thread. The
        // disposable goes to the shared manager, where a later search overwrites it.
        subtitleManager.searchDisposable = new EmitterImpl<>(subtitleSearchTask).subscribeOn(SchedulerProvider.io).observeOn(AndroidSchedulerProvider.mainThread()).subscribe(new SuccessConsumer(subtitleManager, listener), new ErrorConsumer(subtitleManager, listener), new SubtitleTask(subtitleManager, listener), FunctionDefaults.EMPTY_CONSUMER);
    }
}
