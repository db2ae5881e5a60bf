// Stand-in for ExoPlayer's TrackGroupArray as the ads SDK embeds it.
package adsupport;

public class TrackGroupList {
    public final TrackGroupInfo[] groups;

    public TrackGroupList(TrackGroupInfo[] groups) {
        this.groups = groups;
    }
}
