// Stand-in for a Google Mobile Ads internal (also reached as ads.BackgroundLoader): a loader run on
// its executor. Its own run step is the idle one of TaskRunner (kind 15), so it is that target.
package adsengine;

import java.util.concurrent.Executor;

import adsupport.IdleAdTarget;

public class BackgroundLoader extends IdleAdTarget {
    public Executor executor;
}
