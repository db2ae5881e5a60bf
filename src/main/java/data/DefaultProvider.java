package data;

import app.codec.AppContext;
import app.codec.SettingsStore;

/**
 * The DefaultProvider returns the settings object held by the {@link AppContext} store.
 */
public final class DefaultProvider implements ValueSupplier {

    /**
     * Shared instance of this supplier.
     */
    public static final ValueSupplier INSTANCE = new DefaultProvider();

    /**
     * Loads and returns the settings object from the {@link AppContext} store.
     *
     * @return the loaded settings object.
     */
    @Override
    public final Object load() {
        // Retrieve data from the AppContext store
        Object settings = ((SettingsStore) AppContext.supplier.load()).getSettings();
        return settings;
    }
}
