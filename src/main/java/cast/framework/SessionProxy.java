/*
 * Binder stub that forwards session requests to the Session held by Session.SessionStub, which
 * dispatch casts itself to. Codes that carry a Bundle read it with ParcelCodec.readParcelable and
 * pass it on. The other codes return the wrapped session, its creation time, a push-event flag or
 * a fixed int.
 */
package cast.framework;

import android.os.Bundle;
import android.os.Parcel;

import castinternal.ParcelCodec;

public abstract class SessionProxy extends binder.BinderStub implements BillingViewModel {

	public SessionProxy() {
		super("com.google.android.gms.cast.framework.ISessionProxy");
	}

	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
		// Cases appear out of numeric order, which does not matter in a switch; each code maps to
		// one session method.
		switch (i) {
			case 1: {
				Session session = ((Session.SessionStub)this).session;
				dynamic.ObjectWrapperImpl wrapper = new dynamic.ObjectWrapperImpl<>(session);

				parcel2.writeNoException();
				ParcelCodec.writeBinder(parcel2, wrapper);
				break;
			}
			case 5: {
				// Code 5 replies with a long, so the caller must read a long rather than an int.
				long creationTime = ((Session.SessionStub)this).session.getCreationTime();

				parcel2.writeNoException();
				parcel2.writeLong(creationTime);
				break;
			}
			case 2: {
				Bundle bundle = ParcelCodec.readParcelable(parcel, Bundle.CREATOR);
				((Session.SessionStub)this).session.onRestoreSessionState(bundle);

				parcel2.writeNoException();
				break;
			}
			case 3: {
				Bundle bundle = ParcelCodec.readParcelable(parcel, Bundle.CREATOR);
				((Session.SessionStub)this).session.onSaveSessionState(bundle);

				parcel2.writeNoException();
				break;
			}
			case 7: {
				Bundle bundle = ParcelCodec.readParcelable(parcel, Bundle.CREATOR);
				((Session.SessionStub)this).session.onUpdateRequest(bundle);

				parcel2.writeNoException();
				break;
			}
			case 8: {
				Bundle bundle = ParcelCodec.readParcelable(parcel, Bundle.CREATOR);
				((Session.SessionStub)this).session.onUpdateState(bundle);

				parcel2.writeNoException();
				break;
			}
			case 4: {
				int i3 = ParcelCodec.marker;
				// Nonzero means true, so 2 and 1 both pass true to handlePushEvent.
				boolean z = parcel.readInt() != 0;
				((Session.SessionStub)this).session.handlePushEvent(z);

				parcel2.writeNoException();
				break;
			}
			case 6: {
				parcel2.writeNoException();
				parcel2.writeInt(12451009);
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}
}
