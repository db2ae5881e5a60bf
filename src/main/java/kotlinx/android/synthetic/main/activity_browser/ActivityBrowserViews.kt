/*
 * Kotlin extension properties that give any Activity typed access to the activity_browser views.
 */
package kotlinx.android.synthetic.main.activity_browser

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.casttotv.screenmirroring.castwebbrowser.R

// The views of activity_browser, looked up by id.
val Activity.ibBrowserScreen: ImageButton get() = findViewById(R.id.ibBrowserScreen)
/**
 * Every getter runs findViewById again on each read and caches nothing, so code that touches a
 * view often should keep it in a local.
 */
val Activity.wvBrowser: WebView get() = findViewById(R.id.wvBrowser)
val Activity.rLBrowserHome: RelativeLayout get() = findViewById(R.id.rLBrowserHome)
/**
 * Because each read is a fresh lookup, writing and then reading etBrowserUrl reaches the same view
 * only while the activity shows this layout.
 */
val Activity.etBrowserUrl: EditText get() = findViewById(R.id.etBrowserUrl)
val Activity.btnBrowserBack: Button get() = findViewById(R.id.btnBrowserBack)
val Activity.btnBrowserForward: Button get() = findViewById(R.id.btnBrowserForward)
/**
 * These four are typed as plain View, so a caller who needs a subtype method has to cast.
 */
val Activity.btnBrowserClose: View get() = findViewById(R.id.btnBrowserClose)
val Activity.btnBrowserHome: View get() = findViewById(R.id.btnBrowserHome)
val Activity.btnBrowserRefresh: View get() = findViewById(R.id.btnBrowserRefresh)
val Activity.btnBrowserHomeHelp: View get() = findViewById(R.id.btnBrowserHomeHelp)
val Activity.tvBrowserConnect: TextView get() = findViewById(R.id.tvBrowserConnect)
val Activity.tvBrowserMore: TextView get() = findViewById(R.id.tvBrowserMore)
val Activity.rvBrowserHome: RecyclerView get() = findViewById(R.id.rvBrowserHome)
/**
 * The progress bar is found by its id like the rest, so it comes from the layout the activity has
 * set.
 */
val Activity.pBBrowser: ProgressBar get() = findViewById(R.id.pBBrowser)
