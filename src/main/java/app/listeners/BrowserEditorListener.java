package app.listeners;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import app.analytics.Analytics;
import kotlin.text.StringsKt;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BrowserActivity;

/**
 * BrowserEditorListener handles the events triggered when the user interacts with the address bar in BrowserActivity.
 * It listens for the action when the user presses the go button after entering a URL.
 */
public final class BrowserEditorListener implements TextView.OnEditorActionListener {

    // Reference to the hosting activity
    public final BrowserActivity activity;

    /**
     * Constructor to initialize the listener with the parent activity.
     *
     * @param activity The BrowserActivity instance.
     */
    public BrowserEditorListener(BrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an action is performed on the text field.
     * If the user presses the go button, the event is logged, the URL is loaded into the WebView,
     * and the browser view is shown.
     *
     * @param view The TextView where the action was performed.
     * @param actionId The actionId of the action (e.g., EditorInfo.IME_ACTION_GO).
     * @param event The KeyEvent for the action.
     * @return Always true.
     */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return true;
        } else {
            String url = view.getText().toString();

            if (!TextUtils.isEmpty(url)) {
                // Log the event when a URL is typed in the address bar
                Analytics.getInstance(activity).logEvent("BROWSER_CLICK_INPUT", "浏览器点击输入框");

                // Prepend 'http://' if the URL doesn't start with 'http://' or 'https://'
                if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
                    CharSequence prefixed = TextUtils.concat("http://", url);
                    url = prefixed.toString();
                }

                // Load the URL in the WebView and show the browser
                ((WebView)activity.findViewCached(R.id.wvBrowser)).loadUrl(url);
                activity.setBrowserVisible(true);
            }

            return true;
        }
    }
}
