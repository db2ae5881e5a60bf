// Stand-in for the measurement SDK's flag source of one package.
package app.codec;

public final class FlagStore {
    public final String packageName;

    private FlagStore(String packageName) {
        this.packageName = packageName;
    }

    public static FlagStore forPackage(String packageName) {
        return new FlagStore(packageName);
    }
}
