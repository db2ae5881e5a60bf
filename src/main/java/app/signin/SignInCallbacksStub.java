/*
 * Abstract base for sign-in callback binders, bound to the ISignInCallbacks interface descriptor.
 */
package app.signin;

import binder.BinderStub;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
   public SignInCallbacksStub() {
      super("com.google.android.gms.signin.internal.ISignInCallbacks");
   }
}
