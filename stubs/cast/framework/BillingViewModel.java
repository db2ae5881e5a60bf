// Stand-in for Play services' ISessionProxy (the binder of a session) interface.
package cast.framework;

import android.os.IInterface;

public interface BillingViewModel extends IInterface {
}
