/*
 * Deselects the language at the index stored in the tapped chip's tag, removes that chip from the
 * dialog's chip row and redraws the list so its checkbox clears.
 */
package app.subtitle

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.ijkplayer_ui.adapter.SubtitleLanguageAdapter
import app.playerui.FullWidthDialog
import model.LanguageItem

class ChipRemoveListener(
    searchLang: String,
    languageNames: Array<String?>,
    languageCodes: Array<String?>,
    val languages: List<LanguageItem?>,
    context: Context?,
    val dialog: FullWidthDialog,
    val adapter: SubtitleLanguageAdapter,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must hold an Int index into languages, or the cast throws.
        val tag = v.tag as Int
        languages[tag]!!.selected = false
        dialog.findViewById<LinearLayout>(R.id.chipLinearLayout).removeView(v)
        adapter.notifyDataSetChanged()
    }
}
