// Stand-in for the Cast framework's converter of a Launch request's outcome (see bridge.ResultBridge).
package castinternal;

public final class LaunchResultConverter extends bridge.ResultBridge.ResultConverter {
    public static final LaunchResultConverter INSTANCE = new LaunchResultConverter();
}
