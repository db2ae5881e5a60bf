// Stand-in for Play services' SignInOptions: what the sign-in client is built with.
package signinclient;

public class SignInOptions {
}
