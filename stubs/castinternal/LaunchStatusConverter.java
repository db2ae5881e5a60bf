// Stand-in for the Cast framework's converter of a Launch request's outcome (see bridge.ResultBridge).
package castinternal;

public final class LaunchStatusConverter extends bridge.ResultBridge.StatusConverter {
    public static final LaunchStatusConverter INSTANCE = new LaunchStatusConverter();
}
