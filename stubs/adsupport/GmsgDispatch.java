// Stand-in for a Google Mobile Ads internal: a gmsg message and the holder of its handler.
package adsupport;

public class GmsgDispatch {
    public Object handlerHolder;
    public Object params;
}
