/*
 * Reports whether experiment reporting is on by reading, on each call, a boolean measurement flag
 * registered with the value true.
 */
package app.codec;

public final class ExperimentFlags implements ExperimentSwitch {
   public static final Flag<Boolean> experimentReporting = (new FlagBuilder(FlagStore.forPackage("com.google.android.gms.measurement"))).booleanFlag("measurement.experiment.enable_experiment_reporting", true);

   @Override
   public final boolean isEnabled() {
      return experimentReporting.get();
   }
}
