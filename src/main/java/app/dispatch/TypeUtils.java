package app.dispatch;

import java.util.concurrent.atomic.AtomicLong;

public class TypeUtils {
    /**
     * Atomically raises {@code maxValue} to {@code newValue} if {@code newValue} is larger.
     */
    public static void setMax(final AtomicLong maxValue, long newValue) {
        // If another thread changed the value between get and compareAndSet, it is reread and the
        // loop retries while newValue is still larger. Example: current 5, new 7 gives 7; new 3
        // leaves 5.
        long oldValue = maxValue.get();
        while (newValue > oldValue) {
            if (maxValue.compareAndSet(oldValue, newValue)) break;
            oldValue = maxValue.get();
        }
    }

    /**
     * Map a primitive type class to Java boxed type class.
     *
     * @return boxed type class for primitive {@code in}, otherwise {@code in}
     */
    public static <T> Class<T> wrapPrimitive(final Class<T> in) {
        if (in == int.class) return (Class<T>) Integer.class;
        if (in == float.class) return (Class<T>) Float.class;
        if (in == byte.class) return (Class<T>) Byte.class;
        if (in == double.class) return (Class<T>) Double.class;
        if (in == long.class) return (Class<T>) Long.class;
        if (in == char.class) return (Class<T>) Character.class;
        if (in == boolean.class) return (Class<T>) Boolean.class;
        if (in == short.class) return (Class<T>) Short.class;
        // void maps to Void, so every primitive class, void included, comes back boxed.
        if (in == void.class) return (Class<T>) Void.class;
        return in;
    }
}
