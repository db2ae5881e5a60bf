// Stand-in for the Cast framework's converter of a Join request's outcome (see bridge.ResultBridge).
package castinternal;

public final class JoinStatusConverter extends bridge.ResultBridge.StatusConverter {
    public static final JoinStatusConverter INSTANCE = new JoinStatusConverter();
}
