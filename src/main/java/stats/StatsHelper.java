package stats;

/**
 * The shared statistics helper; the observers create it before their first report.
 */
public class StatsHelper {
    public static StatsHelper instance;
}
