// Stand-in for Play services' LaunchOptions (obfuscated name).
package b2;

public final class f_2 {
    public boolean relaunchIfRunning;
}
