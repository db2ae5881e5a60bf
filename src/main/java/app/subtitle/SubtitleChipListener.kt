/*
 * Keeps the chip row of the subtitle language dialog in step with the list's checkboxes. A
 * checkbox click copies its state into the matching LanguageItem. Checking adds a chip tagged with
 * the row position, and unchecking finds the chip with that tag and removes it. A chip's close
 * icon clears the selection and redraws the list.
 */
package app.subtitle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import com.casttotv.screenmirroring.castwebbrowser.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.playerui.ChipView
import app.playerui.FullWidthDialog
import model.LanguageItem

class SubtitleChipListener(
    val languages: List<LanguageItem?>,
    val context: Context,
    val dialog: FullWidthDialog,
) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Only clicks on the checkbox child arrive here, because the adapter registers just that
        // view id.
        when (view.id) {
            R.id.cbItemDialogSubtitleLanguage -> {
                val cb = view as CheckBox
                val languageItem = languages[position]!!
                languageItem.selected = cb.isChecked
                if (languageItem.selected) {
                    val chip = ChipView(context)
                    // Closing clears the item at the chip's tag and refreshes the adapter, so that
                    // row's checkbox shows unchecked again.
                    chip.setOnCloseIconClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val tag = v.tag as Int
                            languages[tag]!!.selected = false
                            dialog.findViewById<LinearLayout>(R.id.chipLinearLayout)
                                .removeView(v)
                            adapter.notifyDataSetChanged()
                        }
                    })
                    chip.setText(languageItem.name)
                    // The tag links chip to row and is read back both on close and by the
                    // unchecking search below.
                    chip.tag = position
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.marginEnd = context.resources.getDimension(R.dimen.dp_10).toInt()
                    dialog.findViewById<LinearLayout>(R.id.chipLinearLayout)
                        .addView(chip, layoutParams)
                } else {
                    // Scans the chip row for the child whose tag equals this row's position and
                    // stops at the first match. If no chip matches, nothing is removed.
                    var i = 0
                    val length = dialog.findViewById<LinearLayout>(R.id.chipLinearLayout)
                        .getChildCount()
                    while (i < length) {
                        val flexLayout = dialog.findViewById<LinearLayout>(R.id.chipLinearLayout)
                            .getChildAt(i) as ViewGroup
                        val tag = flexLayout.tag as Int
                        if (tag == position) {
                            dialog.findViewById<LinearLayout>(R.id.chipLinearLayout)
                                .removeView(flexLayout)
                            break
                        }
                        i++
                    }
                }
            }
        }
    }
}
