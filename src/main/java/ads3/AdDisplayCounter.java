/*
 * Keeps per-day display counts for interstitial and open ads in the ad_info preferences via
 * AdPrefs, each paired with its date as yyyyMMdd; a count only carries over while that date is
 * today's.
 */
package ads3;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AdDisplayCounter {
    /**
     * A null context gives 0; on a new day the date is stored and the count zeroed before 0 is
     * returned.
     */
    public static final int getInsertAdCount(Context context) {
        if (context != null) {
            String format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            if (Intrinsics.areEqual(format, AdPrefs.getStringPref(context, "insert_ad_date"))) {
                return AdPrefs.getIntPref(context, "insert_ad_times");
            }
            // A new day starts the count again
            AdPrefs.putStringPref(context, "insert_ad_date", format);
            AdPrefs.putIntPref(context, "insert_ad_times", 0);
        }
        return 0;
    }

    /**
     * Reading through getInsertAdCount resets a stale count first: 2 left from an earlier day
     * becomes 0, and 1 is stored.
     */
    public static final void incrementInsertAdCount(Context context) {
        AdPrefs.putIntPref(context, "insert_ad_times", getInsertAdCount(context) + 1);
    }

    /**
     * Same day adds one to the stored count; a new day restarts it at 1.
     */
    public static final void recordOpenAdTimes(Context context) {
        int openAdTimes = AdPrefs.getIntPref(context, "open_ad_times");
        String format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        boolean isSameDay = Intrinsics.areEqual(format, AdPrefs.getStringPref(context, "open_date"));
        if (!isSameDay) {
            AdPrefs.putStringPref(context, "open_date", format);
        }
        AdPrefs.putIntPref(context, "open_ad_times", isSameDay ? openAdTimes + 1 : 1);
    }
}
