// Stand-in for a Google Mobile Ads internal: relays load events to a remote ad listener.
package adsengine;

import android.os.RemoteException;

public class AdLoadRelay {
    public AdListener adListener;

    public interface AdListener {
        void onAdFailedToLoad(int errorCode) throws RemoteException;
    }
}
