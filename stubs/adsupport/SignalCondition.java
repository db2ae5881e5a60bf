// Stand-in for ExoPlayer's ConditionVariable as the ads SDK embeds it.
package adsupport;

public class SignalCondition {
    public boolean isOpen;
}
