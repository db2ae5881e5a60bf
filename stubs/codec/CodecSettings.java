// Stand-in for a measurement SDK phenotype flag: its default, since no flag server is present.
package codec;

public final class CodecSettings {
    private static final boolean DEFAULT = false;

    private CodecSettings() {
    }

    public static boolean isEnabled() {
        return DEFAULT;
    }
}
