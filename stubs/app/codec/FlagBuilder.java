// Stand-in for the measurement SDK's flag factory.
package app.codec;

public final class FlagBuilder {
    private final FlagStore store;

    public FlagBuilder(FlagStore store) {
        this.store = store;
    }

    public Flag<Boolean> booleanFlag(String name, boolean defaultValue) {
        return new Flag<>(name, defaultValue);
    }
}
