/*
 * Orders timed subtitle lines by start time in whole milliseconds of the day; for example, starts
 * of 00:00:01.500 and 00:00:02 give 1500 minus 2000, which is -500, so the first sorts earlier.
 */
package app.subtitle;

import com.github.dnbn.submerge.api.subtitle.common.TimedLine;

import java.util.Comparator;

public final class LineStartComparator implements Comparator {
    public static final LineStartComparator instance = new LineStartComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        TimedLine timedLine = (TimedLine) obj;
        TimedLine timedLine2 = (TimedLine) obj2;
        return (int) (timedLine.getTime().getStart().toNanoOfDay() / 1_000_000 - timedLine2.getTime().getStart().toNanoOfDay() / 1_000_000);
    }
}
