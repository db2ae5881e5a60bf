/*
 * Answers binder requests against a SessionProvider by casting itself to LocalSessionProvider.
 * Code 1 creates a session from the read string, code 2 reports isCastEnabled as 1 or 0, code 3
 * returns the application id, and code 4 returns a fixed int.
 */
package cast.framework;

import android.os.Parcel;

import castinternal.ParcelCodec;

public abstract class SessionProviderStub extends binder.BinderStub {

	public SessionProviderStub() {
		super("com.google.android.gms.cast.framework.ISessionProvider");
	}

	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
		if (i == 1) {
			String createSession = parcel.readString();
			Session sessionCreate = ((SessionProvider.LocalSessionProvider)this).provider.createSession(createSession);
			// A null session is sent as a null binder rather than failing.
			dynamic.ObjectWrapper wrapped = sessionCreate == null ? null : sessionCreate.getWrapped();
			parcel2.writeNoException();
			ParcelCodec.writeBinder(parcel2, wrapped);

		} else {
			if (i != 2) {
				if (i != 3) {
					if (i != 4) {
						return false;
					}
					parcel2.writeNoException();
					parcel2.writeInt(12451009);
				} else {
					String applicationId = ((SessionProvider.LocalSessionProvider)this).provider.applicationId;
					parcel2.writeNoException();
					parcel2.writeString(applicationId);
				}
				// Codes 3 and 4 return here; code 2 skips this block and continues to the
				// isCastEnabled reply below.
				return true;
			}
			boolean isCastEnabled = ((SessionProvider.LocalSessionProvider)this).provider.isCastEnabled();
			parcel2.writeNoException();
			int i3 = ParcelCodec.marker;
			parcel2.writeInt(isCastEnabled ? 1 : 0);
		}
		return true;
	}
}
