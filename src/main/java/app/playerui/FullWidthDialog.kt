/*
 * A Dialog that inflates the given layout and sets its window width to match the parent. One
 * constructor applies the fixed R.style.CustomIjkDialog theme, and the other takes the style from
 * the caller.
 */
package app.playerui

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.casttotv.screenmirroring.castwebbrowser.R

class FullWidthDialog : Dialog {
    constructor(context: Context, res: Int) : super(context, R.style.CustomIjkDialog) {
        setContentView(res)
        val window = window
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    constructor(context: Context, layout: Int, style: Int) : super(context, style) {
        setContentView(layout)
        val window = window
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dismiss() {
        // The soft keyboard is hidden while the focused TextView's window token is still valid,
        // before the dialog closes.
        if (currentFocus is TextView) {

            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow((currentFocus as TextView).windowToken, 0)
        }
        super.dismiss()
    }

}
