// Stand-in for Play services' IAccountAccessor: the signed-in account handed to a client.
package account;

public interface SignInAccount {
}
