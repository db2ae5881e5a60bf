// Stand-in for the measurement SDK's flag registry: the flags that app start-up reads.
package data;

import app.codec.Flag;
import app.codec.FlagBuilder;
import app.codec.FlagStore;

public final class ComponentRegistry {
    private static final FlagBuilder FLAGS = new FlagBuilder(FlagStore.forPackage("com.google.android.gms.measurement"));
    public static final Flag<Boolean> FLAG_COLLECTION = FLAGS.booleanFlag("measurement.collection", false);
    public static final Flag<Boolean> FLAG_UPLOAD = FLAGS.booleanFlag("measurement.upload", false);
    public static final Flag<Boolean> FLAG_RESET_SNAPSHOT = FLAGS.booleanFlag("measurement.reset_snapshot", false);
    public static final Flag<Boolean> FLAG_ROLLOUT_CHECK = FLAGS.booleanFlag("measurement.rollout_check", false);

    private ComponentRegistry() {
    }
}
