// Stand-in for a Firebase instance-ID internal (obfuscated c_2): the messaging service connection,
// h its state (1 binding), j the service's messenger once bound, m the client that owns it (b runs
// its work), a(code, reason) fails it.
package com.google.firebase.iid;

import android.util.Log;

import java.util.concurrent.Executor;

import binder.ServiceStub;

public class c_2 {
    /** The client that owns the connection; b runs its work. */
    public static class Client {
        public final Executor b;

        public Client(Executor b) {
            this.b = b;
        }
    }

    public final Client m;
    public ServiceStub j;
    public int h;

    public c_2(Client m) {
        this.m = m;
    }

    public synchronized void a(int code, String reason) {
        Log.w("FirebaseInstanceId", "Disconnected: " + reason);
        h = 4;
    }
}
