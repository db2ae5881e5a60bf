// Stand-in for a Google Mobile Ads internal: the remote callback told that an ad loaded.
package adsengine;

import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface AdLoadCallback {
    void notifyAdLoad(Object params, ObjectWrapper context) throws RemoteException;
}
