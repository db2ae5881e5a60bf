// Stand-in for Play services' package-manager wrapper: whether the app runs restricted, as an
// instant app.
package availability;

import android.content.Context;

public final class AvailabilityChecker {
    private final Context context;

    private AvailabilityChecker(Context context) {
        this.context = context;
    }

    public static AvailabilityChecker from(Context context) {
        return new AvailabilityChecker(context);
    }

    public boolean isRestricted() {
        return context.getPackageManager().isInstantApp();
    }
}
