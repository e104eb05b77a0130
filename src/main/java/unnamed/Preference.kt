/*
 * Pairs a key with a nullable Long; a Boolean is stored as 1 or 0.
 */
package unnamed

data class Preference(
    val key: String,
    val value: Long?
) {
    constructor(key: String, value: Boolean) : this(key, if (value) 1L else 0L)

    override fun toString(): String = "Preference(key=$key, value=$value)"
}
