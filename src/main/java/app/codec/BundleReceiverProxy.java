/*
 * Forwards a Bundle to a remote receiver over Binder by writing it into a fresh parcel and sending
 * it as transaction code 1.
 */
package app.codec;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.binder.BinderProxy;

public final class BundleReceiverProxy extends BinderProxy implements BundleReceiver {
   public BundleReceiverProxy(IBinder binder) {
      super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 1);
   }

   @Override
   public final void onBundle(Bundle bundle) {
      Parcel parcel = this.obtainParcel();
      ParcelUtils.writeBundle(parcel, bundle);
      this.transact(1, parcel);
   }
}
