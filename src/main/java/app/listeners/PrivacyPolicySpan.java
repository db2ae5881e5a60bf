package app.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.VipBuyActivity;
import com.obsavel.videoscreen.activity.WebActivity;

/**
 * PrivacyPolicySpan is a custom ClickableSpan that handles clicking on a privacy policy link
 * in the VipBuyActivity.
 */
public final class PrivacyPolicySpan extends ClickableSpan {

    // Reference to the VipBuyActivity instance
    public final VipBuyActivity activity;

    /**
     * Constructor to initialize the span with the parent activity.
     *
     * @param activity The VipBuyActivity instance that this span will operate on.
     */
    public PrivacyPolicySpan(VipBuyActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the span is clicked.
     * Launches a WebActivity to display the privacy policy page.
     *
     * @param widget The widget that was clicked.
     */
    @Override
    public void onClick(View widget) {
        // Define the URL of the privacy policy
        String url = "http://files.example/privacy/privacy_policy.html";

        // Get the title for the WebActivity from the app's resources
        String title = activity.getResources().getString(R.string.str_privacy);

        // Start the WebActivity with the privacy policy URL and title
        WebActivity.start(activity, url, title);
    }

    /**
     * Updates the drawing state of the span, such as its color.
     * Sets the link color to a specific color from the app's resources.
     *
     * @param ds The text paint to update.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // Set the link color using the color defined in the resources
        ds.linkColor = ContextCompat.getColor(activity, R.color.color_FC4726);

        // Call the superclass method to complete the draw state update
        super.updateDrawState(ds);
    }
}
