/*
 * Handles a click on the subtitle search dialog by reading the typed query and the stored search
 * languages, then running a subtitle search on an io thread and delivering its results on the main
 * thread. If that search yields subtitles, they are shown at once. If it yields none, a second
 * search built from the same query looks up movies; any matches open a list dialog whose item
 * clicks go to SubtitleItemClickListener with the secondary language. The loading dialog and
 * language are kept in Ref.ObjectRef holders so callbacks that run later can read and update them.
 * Both subscriptions are kept on the shared SubtitleManager instance.
 */
package app.subtitle

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.casttotv.screenmirroring.castwebbrowser.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.wtekiela.opensub4j.response.MovieInfo
import com.github.wtekiela.opensub4j.response.SubtitleInfo
import com.obsavel.ijkplayer_ui.adapter.SubtitleLoadAdapter
import com.obsavel.ijkplayer_ui.utils.ColorDividerItemDecoration
import com.obsavel.ijkplayer_ui.view.MaxHeightRecyclerView
import app.playerui.FullWidthDialog
import app.player.listeners.SubtitleTask
import app.subtitle.SubtitleManager.MovieSearchListener
import app.subtitle.SubtitleManager.SubtitleResultListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The refs' elements are read at click time, not at construction, so a value put into them after
 * this listener is created is still used.
 */
internal class SubtitleLoadClickListener2(
    private val dialog: FullWidthDialog,
    private val context: Context,
    private val primaryLangsRef: Ref.ObjectRef<String?>,
    private val secondaryLangsRef: Ref.ObjectRef<String?>,
    private val videoPath: String?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val edtSubtitleLoad: EditText = dialog.findViewById(R.id.etSubtitleLoad)
        val search = edtSubtitleLoad.text.toString().trim()
        // The primary languages are resolved again on every click from the ref's current element.
        val searchPrimaryLangs = PlayerPrefs.getSearchLanguage(
            context,
            primaryLangsRef.element
        )
        // A fresh holder is used so MovieListCallback can replace a null or blank value with ""
        // without changing secondaryLangsRef.
        val currentLangs: Ref.ObjectRef<String?> = Ref.ObjectRef()
        currentLangs.element = PlayerPrefs.getSearchLanguage(context, secondaryLangsRef.element)
        // When the query, after trimming, or the primary languages are blank, the click does
        // nothing and shows no message.
        if (searchPrimaryLangs != null && !searchPrimaryLangs.isBlank() && !search.isBlank()) {
            // The loading dialog sits in a holder so the callbacks created below dismiss this
            // exact instance.
            val loadingDialog: Ref.ObjectRef<Dialog?> = Ref.ObjectRef()
            loadingDialog.element = null
            loadingDialog.element = SubtitleDialogs.instance.showLoadingDialog(context, null)
            val subtitleManager: SubtitleManager = SubtitleManager.getInstance()
            val resultListener = SubtitleSearchCallback(loadingDialog, search, currentLangs)
            // Observable.just(1) emits one item only to trigger flatMap. Because subscribeOn
            // applies upstream, the search function runs on an io thread, while observeOn moves
            // every callback to the main thread.
            subtitleManager.loginDisposable = Observable.just(1)
                .flatMap(
                    SubtitleSearchFunction(
                        subtitleManager,
                        searchPrimaryLangs,
                        search
                    ), false, Int.MAX_VALUE
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    resultListener::onSubtitlesFound,
                    ErrorConsumer(subtitleManager, resultListener),
                    SubtitleTask(
                        subtitleManager,
                        resultListener
                    ),
                    Functions.emptyConsumer()
                )
        }

    }

    /**
     * Receives the first search's results. The same instance also goes to the error consumer and
     * to SubtitleTask.
     */
    private inner class SubtitleSearchCallback(
        private val loadingDialog: Ref.ObjectRef<Dialog?>,
        private val query: String,
        private val currentLangs: Ref.ObjectRef<String?>,
    ) : SubtitleResultListener {
        override fun onStart() {}

        /**
         * The loading dialog is dismissed before the failure toast, so the spinner never stays
         * behind the message.
         */
        override fun onError() {
            SubtitleDialogs.instance.dismissSafely(context, loadingDialog.element)
            Toast.makeText(context, R.string.sub_search_fail, Toast.LENGTH_LONG).show()
        }

        override fun onSubtitlesFound(results: List<SubtitleInfo>?) {
            // A null result and an empty list are treated alike and both fall through to the movie
            // search.
            if (results != null && results.size > 0) {
                Log.e("a", "----------11-------------$results")
                SubtitleDialogs.instance.showSubtitleResults(
                    context,
                    videoPath,
                    results
                )
                // Only the loading dialog is dismissed here; the search dialog stays open on this
                // branch.
                SubtitleDialogs.instance.dismissSafely(context, loadingDialog.element)
            } else {
                // No subtitles found directly: fall back to searching matching movies
                val subtitleManager = SubtitleManager.getInstance()
                val resultListener = MovieListCallback()
                // If building or subscribing throws synchronously, the catch calls onStart, which
                // only dismisses the loading dialog, and logs the exception.
                try {
                    subtitleManager.searchDisposable =
                        Observable.create(
                            ImdbSearchTask(
                                subtitleManager,
                                query
                            )
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                SuccessConsumer(
                                    subtitleManager,
                                    resultListener
                                ),
                                ErrorConsumer(subtitleManager, resultListener),
                                CallbackRunnable(
                                    resultListener
                                ),
                                Functions.emptyConsumer()
                            )
                } catch (exception: Exception) {
                    resultListener.onStart()
                    Log.e(subtitleManager.tag, exception.toString())
                }

            }
        }

        /**
         * Handles the movie search. onStart and onError do nothing but dismiss the loading dialog.
         */
        private inner class MovieListCallback : MovieSearchListener {

            override fun onStart() {
                SubtitleDialogs.instance.dismissSafely(context, loadingDialog.element)
            }

            override fun onError() {
                SubtitleDialogs.instance.dismissSafely(context, loadingDialog.element)
            }

            override fun onMoviesFound(
                results: List<MovieInfo>
            ) {
                // Null or blank becomes "". For example, "  " is replaced with "", so the item
                // listener always gets a non-null string.
                if (currentLangs.element == null || currentLangs.element!!.isBlank()) {
                    currentLangs.element = ""
                }
                val lang = currentLangs.element
                // An empty list opens no dialog, but both dismissals below still run.
                if (results.isNotEmpty()) {
                    val subtitleLoadMovieListDialog =
                        FullWidthDialog(context, R.layout.dialog_subtitle_load_movie_list)

                    val movieListAdapter = SubtitleLoadAdapter(results)
                    val dialogSubtitleLoadMovieList: MaxHeightRecyclerView =
                        subtitleLoadMovieListDialog.findViewById<MaxHeightRecyclerView>(R.id.rvDialogSubtitleLoadMovieList)
                            .apply {
                                this.layoutManager = LinearLayoutManager(context)
                                this.itemAnimator = DefaultItemAnimator()
                            }
                    // The divider's pixel sizes come from dimension resources, and toInt truncates
                    // any fraction.
                    dialogSubtitleLoadMovieList.addItemDecoration(
                        ColorDividerItemDecoration(
                            context.resources.getDimension(
                                R.dimen.dp_1
                            ).toInt(),
                            ContextCompat.getColor(context, R.color.color_26FFFFFF),
                            context.resources.getDimension(R.dimen.dp_20).toInt(),
                            0
                        )
                    )

                    dialogSubtitleLoadMovieList.adapter = movieListAdapter

                    // The holder starts as null and is shared with the item click listener, which
                    // can store a holder in it later.
                    val currentHolder =
                        Ref.ObjectRef<BaseViewHolder?>()
                    currentHolder.element = null
                    movieListAdapter.setOnItemClickListener(SubtitleItemClickListener(
                        currentHolder, context, lang,
                        results, videoPath, subtitleLoadMovieListDialog
                    ))
                    subtitleLoadMovieListDialog.show()
                }
                // These run whether or not the movie list was shown, so the loading and search
                // dialogs close once any movie result arrives.
                SubtitleDialogs.instance.dismissSafely(context, loadingDialog.element)
                SubtitleDialogs.instance.dismissSafely(context, dialog)
            }
        }
    }
}
