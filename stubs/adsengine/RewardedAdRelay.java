// Stand-in for a Google Mobile Ads internal: relays load events to a remote rewarded-ad listener.
package adsengine;

import android.os.RemoteException;

public class RewardedAdRelay {
    public RewardedListener rewardedListener;

    public interface RewardedListener {
        void onRewardedVideoAdFailedToLoad(int errorCode) throws RemoteException;
    }
}
