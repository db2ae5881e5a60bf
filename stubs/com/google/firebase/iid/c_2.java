// Stand-in for a Firebase instance-ID internal (obfuscated c_2): the messaging service connection,
// h its state (1 binding), a(code, reason) fails it.
package com.google.firebase.iid;

import android.util.Log;

public class c_2 {
    public int h;

    public synchronized void a(int code, String reason) {
        Log.w("FirebaseInstanceId", "Disconnected: " + reason);
        h = 4;
    }
}
