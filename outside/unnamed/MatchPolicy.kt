/*
 * Declares a check over a MatchSource and three Ints, plus two shared policy instances.
 */
package unnamed

interface MatchPolicy {
    fun check(element: MatchSource, array: Int, start: Int, index: Int): Boolean

    companion object {
        @JvmField
        val primaryPolicy: MatchPolicy = PrimaryMatchPolicy()

        @JvmField
        val fallbackPolicy: MatchPolicy = FallbackMatchPolicy()
    }
}
