// Stand-in for Play services' sign-in client (the name is the first commit's).
package signinclient;

public interface SignInResult {
    void disconnect();
}
