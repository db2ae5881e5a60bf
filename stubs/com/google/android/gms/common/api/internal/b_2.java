// Stand-in for Play services' GoogleApiManager (obfuscated name); b_3 is its per-client sign-in
// callbacks: on success it keeps the account and scopes and, once connected, asks the client for
// its service; on failure it keeps the result.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import account.SignInAccount;
import auth.SignInCallbacks;
import result.ResultInfo;

public class b_2 {
    public interface Client {
        void n0(SignInAccount account, Set<Scope> scopes);
    }

    public static class b_3 implements SignInCallbacks {
        public final Client a;
        public SignInAccount c;
        public Set<Scope> d;
        public boolean e;
        public ResultInfo failure;

        public b_3(Client client) {
            this.a = client;
        }

        public void b(ResultInfo result) {
            this.failure = result;
        }
    }
}
