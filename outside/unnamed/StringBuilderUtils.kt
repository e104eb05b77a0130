package unnamed

/**
 * This class provides extensions for the [StringBuilder].
 */
open class StringBuilderUtils : StringExtensions() {

    companion object {
        /**
         * Appends all strings of [value] to the string builder's internal buffer.
         */
        @JvmStatic
        fun StringBuilder.appendAll(vararg value: String): StringBuilder = apply {
            // Appends in argument order; with no arguments the builder is returned unchanged.
            for(item in value) {
                append(item)
            }
        }
    }
}
