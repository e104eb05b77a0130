package unnamed

/**
 * Comparator that orders comparable values in reverse of their natural order.
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    /**
     * Reversing a reverse order gives back the natural order.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }
}
