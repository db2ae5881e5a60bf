// Stand-in for Play services' sign-in client, reached under this name: disconnect() ends it.
package signinclient;

public interface SignInResult {
    void disconnect();
}
