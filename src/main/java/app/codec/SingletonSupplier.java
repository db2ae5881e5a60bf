/*
 * Holds one shared instance that supplies SettingsSnapshot values: a SettingsFactory is wrapped
 * twice at construction, and get returns whatever the wrapped provider yields.
 */
package app.codec;

public final class SingletonSupplier implements Provider {
   public static SingletonSupplier INSTANCE;
   public final Provider<SettingsSnapshot> supplier;

   static {
      INSTANCE = new SingletonSupplier();
   }

   public SingletonSupplier() {
      SettingsFactory factory = new SettingsFactory();
      com.google.android.gms.internal.measurement.e0_2 wrapped = new com.google.android.gms.internal.measurement.e0_2<>(factory);
      this.supplier = Providers.wrap(wrapped);
   }

   @Override
   public final Object get() {
      return (SettingsSnapshot)this.supplier.get();
   }
}
