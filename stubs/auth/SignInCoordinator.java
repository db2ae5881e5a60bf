// Stand-in for a Play services internal: runs the optional sign-in of an API connection and
// reports its outcome to callbacks.
package auth;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a_2;

import java.util.Set;

import signinclient.SignInOptions;
import signinclient.SignInResult;

public class SignInCoordinator {
    public static final a_2.a_3<SignInResult, SignInOptions> CLIENT_BUILDER = new a_2.a_3<>();

    public final SignInCallbacks callbacks;
    public final SignInResult signInClient;
    public final Set<Scope> scopes;

    public SignInCoordinator(SignInCallbacks callbacks, SignInResult signInClient, Set<Scope> scopes) {
        this.callbacks = callbacks;
        this.signInClient = signInClient;
        this.scopes = scopes;
    }
}
