// Stand-in for Google Mobile Ads' ad overlay: its content view in a container; finish ends it.
package overlay;

import android.view.View;
import android.view.ViewGroup;

public class OverlayController {
    public ViewGroup container;
    public View contentView;
    public boolean finished;

    public void finish(boolean immediate) {
        finished = true;
    }
}
