// Stand-in for the Cast framework's converter of a Join request's outcome (see bridge.ResultBridge).
package castinternal;

public final class JoinResultConverter extends bridge.ResultBridge.ResultConverter {
    public static final JoinResultConverter INSTANCE = new JoinResultConverter();
}
