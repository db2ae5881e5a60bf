/*
 * Declares the remote calls that report version numbers for a named module and return module
 * context handles. Each call can throw RemoteException, and DynamiteLoaderProxy implements them
 * over a binder.
 */
package dynamite;

import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoader extends IInterface {
    int getRemoteModuleVersion(u2.a_2 context, String name, boolean ignore) throws RemoteException;

    u2.a_2 createModuleContext(u2.a_2 context, String name, int version) throws RemoteException;

    u2.a_2 loadModuleContext(u2.a_2 context, String name, int version) throws RemoteException;

    int getLocalVersion() throws RemoteException;

    int getIsolatedModuleVersion(u2.a_2 context, String name, boolean ignore) throws RemoteException;
}
