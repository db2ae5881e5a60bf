/*
 * Models a property that reads a value of type V from a receiver of type T. The property can be
 * called as a function, and its getter is also exposed as a function.
 */
package lang.descriptors;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface PropertyDescriptor<T, V> extends KProperty<V>, Function1<T, V> {
   PropertyDescriptor.PropertyGetter<T, V> getter();

   V get(T receiver);

   public interface PropertyGetter<T, V> extends FunctionModifiers, Function1<T, V> {
   }
}
