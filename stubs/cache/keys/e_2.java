// Stand-in for Jetty's Buffer (obfuscated name): a buffer of fixed capacity.
package cache.keys;

public interface e_2 {
    int capacity();
}
