// Stand-in for Play services' SessionProvider (obfuscated name).
package cast.framework;

public abstract class l_2 {
}
