// Stand-in for Firebase's restricted component container (obfuscated name): hands out a
// registered dependency by class.
package t4;

public interface r_2 extends e_2 {
    <T> T a(Class<T> type);
}
