@file:JvmName("b")

package i.f.b

import java.util.Arrays

@JvmField
val a = arrayOfNulls<Any?>(0)

/**
 * Copies a collection into the given array, or into a new one of the same element type if it is
 * too small.
 */
fun a(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size

    if (size == 0) {
        // When the array has room, a null goes after the last element to mark where the copied
        // items end.
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // Replace the result array with a new one if it is too small
    var i = 0
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grows by about half when the collection yields more items than its size said; with i
            // = 10 the new size is 15.
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            if (!iterator.hasNext()) {
                return if (result === array) {
                    array[i] = null
                    array
                } else {
                    // A grown array is trimmed to the items actually read, so it never has
                    // trailing empty slots.
                    Arrays.copyOf(result, i)
                }
            }
        }
    }
}
