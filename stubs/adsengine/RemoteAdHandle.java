// Stand-in for a Google Mobile Ads internal: a remote ad that can be destroyed.
package adsengine;

import android.os.RemoteException;

public interface RemoteAdHandle {
    void destroy() throws RemoteException;
}
