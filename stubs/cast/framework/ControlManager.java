// Stand-in for Play services' CastStateListener.
package cast.framework;

public interface ControlManager {
    void onCastStateChanged(int state);
}
