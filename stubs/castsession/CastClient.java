// Stand-in for Play services' Cast entry class: holds the listener of a receiver's changes.
package castsession;

public final class CastClient {
    private CastClient() {
    }

    public interface MediaRouteListener {
        void onMetadataChanged(com.google.android.gms.cast.ApplicationMetadata metadata);

        void onVolumeChanged();

        void onActiveInputChanged(int activeInput);

        void onStandbyStateChanged(int standbyState);
    }
}
