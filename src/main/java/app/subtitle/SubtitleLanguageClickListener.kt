/*
 * Opens the subtitle language picker on click. It reads a comma-separated list of chosen language
 * names, taken from shared preferences when a context exists. It builds one LanguageItem per known
 * name, paired with the code at the same index, and marks the saved ones selected, each with a
 * closable chip. The item list is shared by the adapter, the chip listeners and the OK handler, so
 * checkbox, chip and confirmation all act on the same objects. Nothing opens when the context is
 * null.
 */
package app.subtitle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.ijkplayer_ui.adapter.SubtitleLanguageAdapter
import com.obsavel.ijkplayer_ui.utils.ColorDividerItemDecoration
import com.obsavel.ijkplayer_ui.view.MaxHeightRecyclerView
import app.playerui.ChipView
import app.playerui.FullWidthDialog
import kotlin.jvm.internal.Ref
import model.LanguageItem

class SubtitleLanguageClickListener(
    val context: Context?,
    val searchLang: Ref.ObjectRef<String?>,
    val languageNames: Ref.ObjectRef<Array<String?>>,
    val languageCodes: Ref.ObjectRef<Array<String?>>,
    val dialog: FullWidthDialog,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The value in the shared ref is the fallback when nothing is saved under the key.
        var searchLang: String? = this.searchLang.element

        if (context != null) {
            val preference =
                context.getSharedPreferences("Pref", Context.MODE_PRIVATE)
            searchLang = preference.getString("search_lang", searchLang)
        }
        // Hands the confirmed name and code, with the outer dialog's load-language label, to
        // SubtitleDialogs.instance.
        val languageSelectionListener = object : SubtitleDialogs.LanguageSelectionListener {
            override fun onLanguageSelected(
                context: Context, languageName: String?,
                languageCode: String?,
            ) {
                SubtitleDialogs.instance.showLanguageSelection(
                    context, languageName, languageCode,
                    dialog.findViewById<TextView>(R.id.tvSubtitleLoadLanguage)
                )
            }
        }
        if (context != null) {
            val langDialog = FullWidthDialog(context, R.layout.dialog_subtitle_language)
            val selectedLangs: MutableList<LanguageItem?> =
                ArrayList()
            // The adapter wraps selectedLangs itself, so items added below appear once
            // notifyDataSetChanged runs.
            var adapter = SubtitleLanguageAdapter(selectedLangs)
            if (searchLang != null) {
                // Example: "English,French" splits into two names, and each known name equal to
                // one of them starts selected with a chip. Matching is exact, so a space after a
                // comma stops a name from matching.
                val selectedLangsArr: Array<String> =
                    searchLang.split(",").toTypedArray()
                val MLanguageNames = languageNames.element
                run {
                    var i = 0
                    val L = MLanguageNames.size
                    while (i < L) {
                        // Names and codes are read by the same index, so the code array must be at
                        // least as long as the name array; a null entry in either throws.
                        val item = LanguageItem(
                            MLanguageNames[i]!!, languageCodes.element[i]!!, false
                        )
                        selectedLangs.add(item)
                        for (e in selectedLangsArr) {
                            if (MLanguageNames[i] == e) {
                                val chipView = ChipView(context)
                                chipView.setOnCloseIconClickListener(
                                    ChipRemoveListener(
                                        searchLang,
                                        languageNames.element,
                                        languageCodes.element,
                                        selectedLangs,
                                        context,
                                        langDialog,
                                        adapter
                                    )
                                )
                                chipView.setText(e)
                                // The tag is the item's index in selectedLangs, which the chip
                                // removal listeners use to clear its selected flag.
                                chipView.setTag(i)
                                item.selected = true
                                val lp = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                lp.marginEnd = context!!.resources.getDimension(R.dimen.dp_10).toInt()
                                langDialog.findViewById<LinearLayout>(R.id.chipLinearLayout)
                                    .addView(chipView, lp)
                                // Stops at the first match, so an item gets at most one chip even
                                // if the saved list repeats a name.
                                break
                            }
                        }
                        adapter.notifyDataSetChanged()
                        i++
                    }
                }
            }
            langDialog.findViewById<MaxHeightRecyclerView>(R.id.rvDialogSubtitleLanguageList)
                .setLayoutManager(LinearLayoutManager(context))
            langDialog.findViewById<MaxHeightRecyclerView>(R.id.rvDialogSubtitleLanguageList)
                .setItemAnimator(DefaultItemAnimator())
            langDialog.findViewById<MaxHeightRecyclerView>(R.id.rvDialogSubtitleLanguageList)
                .addItemDecoration(
                    ColorDividerItemDecoration(
                        context.resources.getDimension(R.dimen.dp_1).toInt(), ContextCompat.getColor(
                            context,
                            R.color.color_26FFFFFF
                        ), context.resources.getDimension(R.dimen.dp_20).toInt(), 0
                    )
                )
            langDialog.findViewById<MaxHeightRecyclerView>(R.id.rvDialogSubtitleLanguageList)
                .setAdapter(adapter)
            // Checkbox clicks go to SubtitleChipListener, which shares selectedLangs and this
            // dialog, so its chips act on the same items.
            adapter.addChildClickViewIds(R.id.cbItemDialogSubtitleLanguage)
            adapter.setOnItemChildClickListener(
                SubtitleChipListener(
                    selectedLangs,
                    context,
                    langDialog
                )
            )
            langDialog.findViewById<RelativeLayout>(
                R.id.rlSubtitleLanguageCancel
            )
                .setOnClickListener(DismissClickListener(langDialog))
            // OK passes the shared item list and the selection listener above to
            // SelectedItemsClickListener.
            langDialog.findViewById<RelativeLayout>(
                R.id.rlSubtitleLanguageOK
            )
                .setOnClickListener(
                    SelectedItemsClickListener(
                        selectedLangs,
                        languageSelectionListener, context, langDialog
                    )
                )
            langDialog.show()
        }
    }

}
