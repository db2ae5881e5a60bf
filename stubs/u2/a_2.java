// Stand-in for Play services' IObjectWrapper (obfuscated name): an object handed over a binder.
package u2;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
