/*
 * Declares two remote calls that take one more handle after the version and return a module
 * context handle; DynamiteLoaderV2Proxy implements them.
 */
package dynamite;

import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoaderV2 extends IInterface {
    u2.a_2 createModuleContextV2(u2.a_2 context, String name, int version, u2.a_2 cursor) throws RemoteException;

    u2.a_2 loadModuleContextV2(u2.a_2 context, String name, int version, u2.a_2 cursor) throws RemoteException;
}
