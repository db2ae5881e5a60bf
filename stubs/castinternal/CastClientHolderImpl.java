// Stand-in for the Cast framework's holder of the Cast client of a session.
package castinternal;

public class CastClientHolderImpl implements CastClientHolder {
    public cast.CastClient client;

    public CastClientHolderImpl(cast.CastClient client) {
        this.client = client;
    }
}
