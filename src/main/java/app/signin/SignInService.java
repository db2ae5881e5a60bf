/*
 * A binder interface with one call that sends a sign-in request together with its callbacks.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInService extends IInterface {
   void signIn(SignInRequest request, SignInCallbacks callbacks) throws RemoteException;
}
