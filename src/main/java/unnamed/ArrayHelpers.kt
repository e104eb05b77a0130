/*
 * newArrayOfSameType uses reflection to build an array with the reference array's runtime
 * component type; checkToIndex throws only when toIndex exceeds size, so equality passes.
 */
package unnamed

public fun <T : Any?> newArrayOfSameType(reference: Array<out T>, size: Int): Array<T> {
    val array: Any? = java.lang.reflect.Array.newInstance(
        reference.javaClass.getComponentType(),
        size
    )

    @Suppress("UNCHECKED_CAST")
    return array as Array<T>
}

public fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
