// Stand-in for the Cast framework's holder of the Cast client of a session.
package castinternal;

public interface CastClientHolder {
}
