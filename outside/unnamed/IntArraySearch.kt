package unnamed

/**
 * Returns the index of [value] if it is found in this sorted range,
 * otherwise the inverted insertion point.
 *
 * @param fromIndex the index to start the search from (inclusive)
 * @param toIndex the index to stop the search at (exclusive)
 */
private fun IntArray.binarySearchIndex(value: Int, fromIndex: Int, toIndex: Int): Int {
    var from = fromIndex
    var to = toIndex - 1

    /*
     * Invariants:
     *   - All values below 'from' are < value.
     *   - All values above 'to' are > value.
     *   - 'to' is never less than 'from' - 1.
     */
    while (from <= to) {
        // Unsigned shift keeps the midpoint correct even if from + to overflows Int.
        val mid = (from + to).ushr(1)

        val midVal = this[mid]
        when {
            midVal < value -> from = mid + 1
            midVal > value -> to = mid - 1
            else -> return mid
        }
    }
    // Inverted insertion point, always negative: inserting at 2 gives -3.
    return from.inv()
}

internal fun Ja0.segmentIndexAt(index: Int): Int {
    val directory = O()

    // The index where 'index' is in 'directory'.
    val segmentIndex = directory.binarySearchIndex(index + 1, 0, P().size)

    // For a sorted directory, either branch yields the first position whose entry is greater than
    // index.
    return if (segmentIndex >= 0) segmentIndex else segmentIndex.inv()
}
