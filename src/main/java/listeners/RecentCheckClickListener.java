/*
 * Click handler that flips one adapter position in or out of the adapter's selectedPositions
 * collection.
 */
package listeners;

import android.view.View;

import com.obsavel.videoscreen.adapter.RecentListAdapter;

/**
 * Checks or unchecks a row in edit mode.
 */
public final class RecentCheckClickListener implements View.OnClickListener {
    public final RecentListAdapter adapter;
    /**
     * Fixed when the listener is built, so it names the position at binding time, not the row's
     * current one.
     */
    public final int position;

    public RecentCheckClickListener(RecentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // remove returns false when the position was not selected, so one call both unchecks and
        // checks: clicking position 3 twice adds 3, then removes it.
        if (!adapter.selectedPositions.remove(position)) adapter.selectedPositions.add(position);
    }
}
