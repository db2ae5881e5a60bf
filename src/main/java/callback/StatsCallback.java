package callback;

/**
 * Set on the billing view model to have purchases reported to the statistics SDK.
 */
public interface StatsCallback {
}
