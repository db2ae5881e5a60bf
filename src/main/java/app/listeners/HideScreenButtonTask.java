/*
 * Resets the browser's screen button to its off look. It sets the image level to 0 and stores
 * Boolean false in the button's tag.
 */
package app.listeners;

import android.widget.ImageButton;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.BrowserActivity;

/**
 * Runnable bound to one BrowserActivity. All of its work happens in run, whenever that is
 * scheduled.
 */
public final class HideScreenButtonTask implements Runnable {
    public final BrowserActivity activity;

    public HideScreenButtonTask(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        ((ImageButton) this.activity.findViewCached(R.id.ibBrowserScreen)).setImageLevel(0);
        ImageButton imageButton = (ImageButton) this.activity.findViewCached(R.id.ibBrowserScreen);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageButton, "ibBrowserScreen");
        // The tag holds a Boolean state next to the image level, and both are reset together here.
        imageButton.setTag(Boolean.valueOf(false));
    }
}
