// Stand-in for Play services' ICastStateListener interface.
package cast.framework;

import android.os.IInterface;

public interface CastStateListener extends IInterface {
}
