/*
 * Dialog with the custom style that sets its layout and widens its window to full screen width.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.casttotv.screenmirroring.castwebbrowser.R

class SoftKeyboardDialog(context: Context, layoutId: Int) : Dialog(context, R.style.CustomDialog) {
    init {
        setContentView(layoutId)
        // Throws if the dialog has no window; the width is set on the window's own attributes
        // object.
        val dialogWindow = window!!
        dialogWindow.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    // Hides the soft keyboard of a focused text field before closing
    override fun dismiss() {
        // Only a focused TextView has its keyboard hidden; other focused views close without the
        // call.
        if(currentFocus is TextView){
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                ((currentFocus) as TextView).getWindowToken(),
                0
            )
        }
        super.dismiss()
    }
}
