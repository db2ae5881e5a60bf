// Stand-in for Play services' ISessionManagerListener interface.
package cast.framework;

import android.os.IInterface;

public interface SessionManagerListener extends IInterface {
}
