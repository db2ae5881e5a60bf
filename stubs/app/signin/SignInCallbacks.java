// Stand-in for Play services' ISignInCallbacks.
package app.signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
}
