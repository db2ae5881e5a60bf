// Stand-in for Play services' ICastConnectionController interface.
package cast.framework;

import android.os.IInterface;

public interface CastConnectionController extends IInterface {
}
