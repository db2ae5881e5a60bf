package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Represents a generic type `T`. Java doesn't yet provide a way to represent generic types, so this
 * class does. Forces clients to create a subclass of this class which enables retrieval the type
 * information even at runtime when the type parameter is erased.
 */
public class TypeToken<T> {
    /** This implicitly record the type information. */
    public final Type runtimeType;
    public final Class<? super T> rawType;
    /**
     * Computed once in each constructor from runtimeType; every field is final, so the value never
     * changes.
     */
    public final int cachedHash;

    /**
     * Constructs a type token using the parameterized type represented by the subclass's superclass.
     */
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // Direct instantiation or a raw anonymous subclass leaves a plain Class here, with no type
        // argument to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // TypeToken declares one type parameter, so argument 0 is T.
        this.runtimeType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(runtimeType);
        this.cachedHash = runtimeType.hashCode();
    }

    /** Constructs a type token using {@code type} */
    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.runtimeType = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(runtimeType);
        this.cachedHash = runtimeType.hashCode();
    }

    /**
     * Equality goes by runtimeType only; rawType and cachedHash both follow from it.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken &&
                $Gson$Types.equals(runtimeType, ((TypeToken<?>) obj).runtimeType);
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(runtimeType);
    }
}
