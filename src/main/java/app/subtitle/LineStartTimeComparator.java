/*
 * Orders timed lines by start time truncated to milliseconds of the day, so two lines whose starts
 * differ by less than one millisecond compare as equal and return 0.
 */
package app.subtitle;

import com.github.dnbn.submerge.api.subtitle.common.TimedLine;

import java.util.Comparator;

public final class LineStartTimeComparator implements Comparator {
    public static final LineStartTimeComparator instance = new LineStartTimeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        TimedLine timedLine = (TimedLine) obj;
        TimedLine timedLine2 = (TimedLine) obj2;
        return (int) (timedLine.getTime().getStart().toNanoOfDay() / 1_000_000 - timedLine2.getTime().getStart().toNanoOfDay() / 1_000_000);
    }
}
