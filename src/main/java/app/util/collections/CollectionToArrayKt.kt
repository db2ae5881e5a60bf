package app.util.collections

val EMPTY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
  val size = size
  // An empty collection returns the shared EMPTY instance, so every empty result is the same
  // zero-length array.
  if (size == 0) return EMPTY
  val it = iterator()
  if (!it.hasNext()) return EMPTY
  var result = arrayOfNulls<Any>(size)
  var i = 0
  // size is only a starting capacity. The loop follows the iterator, so the result grows or is
  // trimmed if the element count differs from size.
  while (true) {
    result[i++] = it.next()
    if (i >= result.size) {
      // Check for comodification.
      if (!it.hasNext()) return result
      var newSize = newCapacity(i)
      // Grow by about half; past the maximum array size fail with OutOfMemoryError
      if (newSize <= i) {
        // When growth overflows, the array is capped at Int.MAX_VALUE - 2. It throws only once
        // that cap is already filled.
        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Int.MAX_VALUE - 2;
      }
      @Suppress("UNCHECKED_CAST")
      result = result.copyOf(newSize)
    } else if (!it.hasNext()) {
      // Realloc and exit
      @Suppress("UNCHECKED_CAST")
      return result.copyOf(i)
    }
  }
}

/**
 * Grows by about half, rounding up: i = 10 gives (30 + 1) ushr 1 = 15. If i * 3 overflows, the
 * result can be at or below i, which the callers check.
 */
private fun Collection<*>.newCapacity(i: Int) = ((i * 3) + 1) ushr 1

fun Collection<*>.toArrayInto(result: Array<Any?>): Array<Any?> {
  val size = size
  if (size == 0) {
    // Clear extra data
    if (result.isNotEmpty()) result[0] = null
    return result
  }
  val it = iterator()
  if (!it.hasNext()) {
    // Clear extra data
    if (result.isNotEmpty()) result[0] = null
    return result
  }
  var array = if (size <= result.size) {
    result
  } else {
    @Suppress("UNSAFE_CAST")
    java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
  }
  var i = 0
  while (true) {
    array[i++] = it.next()
    if (i >= array.size) {
      // Check for comodification.
      if (!it.hasNext()) return array
      var newSize = newCapacity(i)
      // Grow by about half; past the maximum array size fail with OutOfMemoryError
      if (newSize <= i) {
        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Int.MAX_VALUE - 2;
      }
      @Suppress("UNCHECKED_CAST")
      array = array.copyOf(newSize)
    } else if (!it.hasNext()) {
      // Clear extra data
      if (array === result) {
        // The caller's array is reused. A null marks the end, and slots past it keep their old
        // values.
        result[i] = null
        return result
      }
      // Realloc and exit
      @Suppress("UNCHECKED_CAST")
      return array.copyOf(i)
    }
  }
}
