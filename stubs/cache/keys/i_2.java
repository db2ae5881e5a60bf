// Stand-in for Jetty's Buffers (obfuscated name): a source of buffers.
package cache.keys;

public interface i_2 {
}
