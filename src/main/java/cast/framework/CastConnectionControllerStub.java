/*
 * Handles incoming binder transactions by decoding arguments from the request parcel and acting
 * through the manager held by CastConnectionManager.ConnectionControllerStub. Codes 1, 2 and 3
 * build a TaskCall around a join, launch or leave call and run it on the manager's CastClientImpl.
 * For codes 1 and 2, the returned task is wrapped through ResultBridge with that operation's
 * result and status converters, and an OperationCallback named after the operation is attached.
 * Code 4 passes an int to the manager's connection state, and code 5 answers with a fixed int.
 * Each handled code writes a no-exception header, even when no client was found.
 */
package cast.framework;

import android.os.Parcel;

import cast.CastClient;

import castinternal.CastClientHolder;
import castinternal.CastClientHolderImpl;
import castinternal.JoinStatusConverter;
import castinternal.JoinResultConverter;
import castinternal.LaunchStatusConverter;
import castinternal.LaunchResultConverter;
import castinternal.ParcelCodec;

/**
 * Dispatch casts this to CastConnectionManager.ConnectionControllerStub and uses its manager, so
 * that is the only subclass that works. Codes 1 to 3 act only when the manager has a client
 * holder that holds a client.
 */
public abstract class CastConnectionControllerStub extends binder.BinderStub implements CastConnectionController {

	public CastConnectionControllerStub() {
		super("com.google.android.gms.cast.framework.ICastConnectionController");
	}

	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
		// Stays null unless a client is present, so the null checks before setCallback skip
		// attaching a callback when the holder has no client.
		result.ResultHandle pendingResult = null;
		if (i != 1) {
			if (i != 2) {
				if (i != 3) {
					if (i != 4) {
						if (i != 5) {
							// Codes other than 1 to 5 are not handled, and the reply parcel is
							// left untouched.
							return false;
						}
						parcel2.writeNoException();
						parcel2.writeInt(12451009);
					} else {
						int readInt = parcel.readInt();

						// The raw int goes to setConnectionState with no range check here.
						CastConnectionManager.setConnectionState(((CastConnectionManager.ConnectionControllerStub)this).manager, readInt);

						parcel2.writeNoException();
					}
				} else {
					String readString = parcel.readString();
					CastClientHolder holder = ((CastConnectionManager.ConnectionControllerStub) this).manager.clientHolder;
					if (holder != null) {
						CastClient client = ((CastClientHolderImpl) holder).client;
						if (client != null) {
							cast.CastClientImpl clientImpl = (cast.CastClientImpl) client;
							api.TaskCall.Builder builder = api.TaskCall.builder();
							builder.call = new leave.LeaveApplicationCall(clientImpl, readString);
							// The task returned by execute is not kept, so no callback is attached
							// for a leave.
							clientImpl.execute(1, builder.build());
						}
					}

					parcel2.writeNoException();
				}
			} else {
				String string = parcel.readString();
				com.google.android.gms.cast.LaunchOptions applicationOptions = ParcelCodec.readParcelable(parcel, com.google.android.gms.cast.LaunchOptions.CREATOR);
				CastConnectionManager.ConnectionControllerStub stub = (CastConnectionManager.ConnectionControllerStub) this;
				CastClientHolder holder = stub.manager.clientHolder;
				if (holder != null) {
					CastClient client = ((CastClientHolderImpl) holder).client;
					if (client != null) {
						cast.CastClientImpl clientImpl = (cast.CastClientImpl) client;
						api.TaskCall.Builder builder = api.TaskCall.builder();
						builder.call = new launch.LaunchApplicationCall(clientImpl, string, applicationOptions);
						pendingResult = bridge.ResultBridge.adapt(clientImpl.execute(1, builder.build()), LaunchResultConverter.INSTANCE, LaunchStatusConverter.INSTANCE);
					}
					if (pendingResult != null) pendingResult.setCallback(stub.manager.new OperationCallback("launchApplication"));
				}

				parcel2.writeNoException();
			}
		} else {
			// Both strings are read before the holder check, so the request is fully consumed even
			// when nothing runs; they reach JoinApplicationCall in read order.
			String string2 = parcel.readString();
			String readString2 = parcel.readString();
			CastConnectionManager.ConnectionControllerStub stub = (CastConnectionManager.ConnectionControllerStub) this;
			CastClientHolder holder = stub.manager.clientHolder;
			if (holder != null) {
				CastClient client = ((CastClientHolderImpl) holder).client;
				if (client != null) {
					cast.CastClientImpl clientImpl = (cast.CastClientImpl) client;
					api.TaskCall.Builder builder = api.TaskCall.builder();
					builder.call = new cast.JoinApplicationCall(clientImpl, string2, readString2);
					pendingResult = bridge.ResultBridge.adapt(clientImpl.execute(1, builder.build()), JoinResultConverter.INSTANCE, JoinStatusConverter.INSTANCE);
				}
				if (pendingResult != null) pendingResult.setCallback(stub.manager.new OperationCallback("joinApplication"));
			}

			parcel2.writeNoException();
		}
		return true;
	}
}
