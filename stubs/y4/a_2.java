// Stand-in for Firebase's Provider (obfuscated name).
package y4;

public interface a_2<T> {
    T get();
}
