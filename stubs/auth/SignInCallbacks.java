// Stand-in for a Play services internal: what a sign-in coordinator reports the sign-in's outcome
// to.
package auth;

public interface SignInCallbacks {
}
