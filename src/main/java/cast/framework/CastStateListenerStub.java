/*
 * Binder stub that forwards cast state changes to a ControlManager: code 2 passes the read int to
 * onCastStateChanged, code 1 replies with the manager wrapped as a binder, and code 3 replies with
 * a fixed int. Unknown codes return false.
 */
package cast.framework;

import android.os.Parcel;

import castinternal.ParcelCodec;

public final class CastStateListenerStub extends binder.BinderStub implements CastStateListener {

	public final ControlManager listener;

	public CastStateListenerStub(ControlManager cast) {
		super("com.google.android.gms.cast.framework.ICastStateListener");
		this.listener = cast;
	}

	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
		if (i != 1) {
			if (i != 2) {
				if (i != 3) {
					return false;
				}
				parcel2.writeNoException();
				parcel2.writeInt(12451009);

			} else {
				int readInt = parcel.readInt();
				this.listener.onCastStateChanged(readInt);

				parcel2.writeNoException();
			}
		} else {
			ControlManager manager = this.listener;
			dynamic.ObjectWrapperImpl obj = new dynamic.ObjectWrapperImpl<>(manager);

			parcel2.writeNoException();
			ParcelCodec.writeBinder(parcel2, obj);
		}
		return true;
	}
}
