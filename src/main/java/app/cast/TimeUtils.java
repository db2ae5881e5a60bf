/*
 * Converts between colon-separated time strings and milliseconds. Parsing expects hours, minutes
 * and seconds; formatting gives HH:MM:SS or MM:SS, padding values under 10 with a leading zero.
 * The leading unit is never wrapped, so long durations grow wider.
 */
package app.cast;

import java.util.List;

public final class TimeUtils {
    public static final long parseDurationMillis(String duration) {
        // Fewer than three parts throws IndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException; any parts after the third are ignored.
        List hms = kotlin.text.StringsKt.split(duration, new String[]{":"}, false, 0);
        long hourSeconds = Long.parseLong((String) hms.get(0)) * 3600;
        long minuteSeconds = Long.parseLong((String) hms.get(1)) * 60 + hourSeconds;
        // Example: "01:02:03" gives 3600 + 120 + 3 = 3723 seconds, so 3723000 ms.
        return (Long.parseLong((String) hms.get(2)) + minuteSeconds) * 1000;
    }

    public static final String formatDurationHms(long duration) {
        // Integer division drops the leftover milliseconds: 3723999 ms becomes 3723 seconds.
        long seconds = duration / 1000;
        StringBuilder builder = new StringBuilder("");
        long secondsPerHour = 3600;
        long hours = seconds / secondsPerHour;
        long ten = 10;
        // Hours are not capped at 24 and not limited to two digits, so 360000000 ms (100 hours)
        // shows as "100:00:00".
        StringBuilder hoursBuilder = new StringBuilder((builder.append(hours >= ten
                ? (Object) Long.valueOf(hours) : (Object) ("0" + hours)).toString() + ":"));
        long hourRemainder = seconds % secondsPerHour;
        long secondsPerMinute = 60;
        long minutes = hourRemainder / secondsPerMinute;
        StringBuilder minutesBuilder = new StringBuilder((hoursBuilder.append(minutes >= ten
                ? (Object) Long.valueOf(minutes) : (Object) ("0" + minutes)).toString() + ":"));
        long secs = seconds % secondsPerMinute;
        // Example: 3723000 ms gives 1 hour, 2 minutes and 3 seconds, formatted as "01:02:03".
        return minutesBuilder.append(secs >= ten ? (Object) Long.valueOf(secs)
                : (Object) ("0" + secs)).toString();
    }

    public static final String formatDurationMs(long duration) {
        long seconds = duration / 1000;
        StringBuilder builder = new StringBuilder("");
        long secondsPerMinute = 60;
        // Minutes are not wrapped at 60, so 3723000 ms formats as "62:03".
        long minutes = seconds / secondsPerMinute;
        long ten = 10;
        StringBuilder minutesBuilder = new StringBuilder((builder.append(minutes >= ten
                ? (Object) Long.valueOf(minutes) : (Object) ("0" + minutes)).toString() + ":"));
        long secs = seconds % secondsPerMinute;
        return minutesBuilder.append(secs >= ten ? (Object) Long.valueOf(secs)
                : (Object) ("0" + secs)).toString();
    }
}
