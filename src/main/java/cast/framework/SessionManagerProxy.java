/*
 * Client-side proxy that turns SubtitlePreferences calls into transactions on the remote session
 * manager interface, one code per method. Listener registration writes the listener as a binder,
 * and the two getters returning an ObjectWrapper hand their reply to d2.n_2.a.
 */
package cast.framework;

import android.os.IBinder;
import android.os.Parcel;

import castinternal.ParcelCodec;

public final class SessionManagerProxy extends app.binder.BinderProxy implements SubtitlePreferences {

	public SessionManagerProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.cast.framework.ISessionManager", 0);
	}

	@Override
	public final dynamic.ObjectWrapper getWrappedContext() {
		return d2.n_2.a(transactAndRead(7, obtainParcel()));
	}

	@Override
	public final int getVersion() {
		// The reply holds one int, which is read before the parcel is recycled; reading after
		// recycle would use a parcel already given back.
		Parcel reply = transactAndRead(8, obtainParcel());
		int readInt = reply.readInt();
		reply.recycle();
		return readInt;
	}

	@Override
	public final void setSuspended(boolean suspended, boolean isSuspended) {
		// Code 6 carries two ints: first the constant 1, then isSuspended as 1 or 0.
		Parcel h = obtainParcel();
		int i = ParcelCodec.marker;
		h.writeInt(1);
		h.writeInt(isSuspended ? 1 : 0);
		transactVoid(6, h);
	}

	@Override
	public final void addCastStateListener(CastStateListener castStateListener) {
		Parcel iBinder = obtainParcel();
		ParcelCodec.writeBinder(iBinder, castStateListener);
		transactVoid(4, iBinder);
	}

	@Override
	public final void addSessionManagerListener(SessionManagerListener sessionManagerListener) {
		Parcel iBinder = obtainParcel();
		ParcelCodec.writeBinder(iBinder, sessionManagerListener);
		transactVoid(2, iBinder);
	}

	@Override
	public final void removeSessionManagerListener(SessionManagerListener sessionManagerListener) {
		Parcel iBinder = obtainParcel();
		ParcelCodec.writeBinder(iBinder, sessionManagerListener);
		transactVoid(3, iBinder);
	}

	@Override
	public final dynamic.ObjectWrapper getWrappedSessionManager() {
		return d2.n_2.a(transactAndRead(1, obtainParcel()));
	}
}
