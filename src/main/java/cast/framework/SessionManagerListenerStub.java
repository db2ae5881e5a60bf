/*
 * Decodes session-manager events arriving over binder and delivers them to a typed
 * SessionCallbacks. Dispatch casts itself to SessionManagerListenerAdapter, so that subclass
 * supplies both the callbacks and the accepted session class. Codes 2 to 10 share one pattern:
 * read a strong binder and any extra argument, unwrap the binder to a Session, then call the
 * matching callback only if the session is an instance of the accepted class and callbacks are
 * set. Code 1 returns the callbacks wrapped as a binder, and code 11 returns a fixed int.
 */
package cast.framework;

import android.os.Parcel;

import castinternal.ParcelCodec;

public abstract class SessionManagerListenerStub extends binder.BinderStub implements SessionManagerListener {

	public SessionManagerListenerStub() {
		super("com.google.android.gms.cast.framework.ISessionManagerListener");
	}

	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
		switch (i) {
			// Code 1 returns the callbacks object itself, wrapped, after the no-exception header.
			case 1: {
				SessionCallbacks sessionCallbacks = ((SessionManagerListenerAdapter)this).listener;
				dynamic.ObjectWrapperImpl obj = new dynamic.ObjectWrapperImpl<>(sessionCallbacks);

				parcel2.writeNoException();
				ParcelCodec.writeBinder(parcel2, obj);
				break;
			}
			case 2: {
				// The session arrives as a strong binder, which is turned back into an
				// ObjectWrapper before unwrapping.
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				// isInstance filters out sessions of other types and also a null session, since
				// isInstance(null) is false; in either case the event is dropped without notice.
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					// The listener field is final but can still be null if the adapter was built
					// with null, because the NonNull annotation is not enforced at runtime.
					if (callbacks != null) {
						// The cast through listenerType narrows the session to T for the callback.
						callbacks.onSessionStarting((Session)adapter.listenerType.cast(session));
					}
				}

				// The no-exception header is written whether or not a callback ran.
				parcel2.writeNoException();
				break;
			}
			case 3: {
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				// Arguments are read in the order binder, then string; reading them in any other
				// order would misparse the request.
				String readString = parcel.readString();
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					if (callbacks != null) {
						callbacks.onSessionStarted((Session)adapter.listenerType.cast(session), readString);
					}
				}

				parcel2.writeNoException();
				break;
			}
			case 4: {
				// Codes 4, 6, 9 and 10 carry an int after the binder and go to ended,
				// resume-failed, suspended and start-failed respectively.
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					if (callbacks != null) {
						callbacks.onSessionEnded((Session)adapter.listenerType.cast(session), readInt);
					}
				}

				parcel2.writeNoException();
				break;
			}
			case 5: {
				// Code 5, like code 2, carries only the binder.
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					if (callbacks != null) {
						callbacks.onSessionEnding((Session)adapter.listenerType.cast(session));
					}
				}

				parcel2.writeNoException();
				break;
			}
			case 6: {
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					if (callbacks != null) {
						callbacks.onSessionResumeFailed((Session)adapter.listenerType.cast(session), readInt);
					}
				}

				parcel2.writeNoException();
				break;
			}
			case 7: {
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				// Code 7 carries a string, like code 3, but goes to onSessionRejoined.
				String readString = parcel.readString();
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					if (callbacks != null) {
						callbacks.onSessionRejoined((Session)adapter.listenerType.cast(session), readString);
					}
				}

				parcel2.writeNoException();
				break;
			}
			case 8: {
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				int i3 = ParcelCodec.marker;
				// Any nonzero int means true: 1 and 2 both resume with true, and 0 resumes with
				// false.
				boolean z = parcel.readInt() != 0;
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					if (callbacks != null) {
						callbacks.onSessionResumed((Session)adapter.listenerType.cast(session), z);
					}
				}

				parcel2.writeNoException();
				break;
			}
			case 9: {
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					if (callbacks != null) {
						callbacks.onSessionSuspended((Session)adapter.listenerType.cast(session), readInt);
					}
				}

				parcel2.writeNoException();
				break;
			}
			case 10: {
				dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				SessionManagerListenerAdapter adapter = (SessionManagerListenerAdapter)this;
				Session session = (Session)dynamic.ObjectWrapperImpl.unwrap(wrapper);
				if (adapter.listenerType.isInstance(session)) {
					SessionCallbacks callbacks = adapter.listener;
					if (callbacks != null) {
						callbacks.onSessionStartFailed((Session)adapter.listenerType.cast(session), readInt);
					}
				}

				parcel2.writeNoException();
				break;
			}
			case 11: {
				// Code 11 reads nothing and replies with the fixed value 12451009.
				parcel2.writeNoException();
				parcel2.writeInt(12451009);
				break;
			}
			default: {
				// Unknown codes return false without writing a reply.
				return false;
			}
		}
		return true;
	}
}
