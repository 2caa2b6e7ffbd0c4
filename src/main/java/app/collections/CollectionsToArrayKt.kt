/*
 * Copies a collection's elements into an array by walking its iterator instead of trusting its
 * reported size, which may change while iterating. The array starts at the reported size, grows by
 * about half when more elements arrive, and is trimmed or null-terminated when fewer arrive. The
 * no-argument form returns a new array, or a shared empty one. The array-taking form fills the
 * caller's array when it is large enough, and otherwise allocates a new array with the same
 * component type.
 */
package app.collections

/**
 * Shared zero-length array returned for every empty result of the no-argument form, so those
 * callers all get the same instance.
 */
private val EMPTY = arrayOfNulls<Any>(0)

/**
 * Upper bound on the length that the growth step will request once the computed size stops
 * increasing.
 */
private const val MAX_SIZE = 2147483645

fun Collection<*>.toArray(): Array<Any?> {
    // Start with an array of the collection's reported size; it may change while iterating
    val expectedSize = size
    if (expectedSize != 0) {
        val it = iterator()
        if (it.hasNext()) {
            var result = arrayOfNulls<Any>(expectedSize)
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) {
                        return result
                    }
                    // More elements than expected: grow by about half
                    var newSize = (i * 3 + 1) ushr 1
                    // If i * 3 + 1 overflows, newSize is no larger than i, so the size is capped
                    // at MAX_SIZE, or an error is thrown once i has reached it; for example i = 10
                    // gives 31 ushr 1 = 15.
                    if (newSize <= i) {
                        if (i >= MAX_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // Fewer elements than expected: trim
                    return result.copyOf(i)
                }
            }
        }
    }
    // Reached when size is 0 or the iterator is empty from the start.
    return EMPTY
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val expectedSize = size
    if (expectedSize != 0) {
        val it = iterator()
        if (it.hasNext()) {
            // The caller's array is reused when the reported size fits in it; otherwise reflection
            // creates an array that keeps the runtime component type.
            var result = if (expectedSize <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, expectedSize) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) {
                        return result
                    }
                    // More elements than expected: grow by about half
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= MAX_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    if (result === array) {
                        // Mark the end of the copied elements in the caller's array
                        array[i] = null
                        return array
                    }
                    return result.copyOf(i)
                }
            }
        }
    }
    // For an empty collection the caller's array is returned with null at index 0, so it holds no
    // elements.
    if (array.isNotEmpty()) {
        array[0] = null
    }
    return array
}
