/*
 * Opens the main screen's navigation drawer from its start edge on a click.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.MainActivity;

public final class MainDrawerClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainDrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The drawer is looked up on each click; without drawerLayoutMain in the layout,
        // findViewById returns null and the next line throws.
        DrawerLayout drawerLayoutMain = (DrawerLayout) activity.findViewById(R.id.drawerLayoutMain);
        drawerLayoutMain.openDrawer(GravityCompat.START);
    }
}
