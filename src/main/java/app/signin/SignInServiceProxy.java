/*
 * A client-side proxy that packs a sign-in call into a parcel and sends it across the remote
 * binder.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderStub;
import binder.ParcelSupport;

public final class SignInServiceProxy implements SignInService, IInterface {
   public final IBinder remote;

   public SignInServiceProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final void signIn(SignInRequest request, SignInCallbacks callbacks) throws RemoteException {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInService");
      // 读取静态字段以触发类初始化
      int flag = ParcelSupport.flag;
      // A 1 comes before the request body, the usual marker for a non-null parcelable argument.
      data.writeInt(1);
      request.writeToParcel(data, 0);
      // callbacks must be a BinderStub; otherwise this cast throws ClassCastException.
      data.writeStrongBinder((BinderStub) callbacks);
      Parcel reply = Parcel.obtain();

      try {
         // Flags 0 make the call wait for the reply, and readException rethrows any exception the
         // remote side wrote.
         this.remote.transact(12, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }

   }
}
