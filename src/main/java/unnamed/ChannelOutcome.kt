/*
 * Wraps a channel operation result in an inline value class: any plain value means success, while
 * FailedOutcome marks failure and its ClosedOutcome subclass marks closure with an optional cause.
 */
package unnamed

import kotlin.jvm.JvmInline

@JvmInline
public value class ChannelOutcome<out T>(val value: Any?) {

    open class FailedOutcome {
        override fun toString(): String = "Failed"
    }

    class ClosedOutcome(@JvmField val cause: Throwable?) : FailedOutcome() {
        /**
         * Comparing by cause makes two separate closed outcomes with the same cause equal.
         */
        override fun equals(other: Any?): Boolean = other is ClosedOutcome && cause == other.cause
        override fun hashCode(): Int = cause?.hashCode() ?: 0
        override fun toString(): String = "Closed($cause)"
    }

    companion object {

        /**
         * One shared instance backs every failed() result, so plain failures compare equal.
         */
        private val FAILED = ChannelOutcome.FailedOutcome()

        public  fun <T> success(value: T): ChannelOutcome<T>  = ChannelOutcome(value)
        public  fun <T> failed(): ChannelOutcome<T>           = ChannelOutcome(FAILED)
        public  fun <T> closed(cause: Throwable?): ChannelOutcome<T> = ChannelOutcome(ClosedOutcome(cause))
    }

    /**
     * Returns the close cause, or `null` if this outcome is not closed.
     */
    public fun exception(): Throwable? = (value as? ClosedOutcome)?.cause

    /**
     * A closed outcome also counts as unsuccessful, since ClosedOutcome extends FailedOutcome.
     */
    public fun isSuccess(): Boolean = value !is FailedOutcome

    @Suppress("UNCHECKED_CAST")
    fun valueOrNull(): T? = if (value is FailedOutcome) null else value as T

    public fun isClosed(): Boolean = value is ClosedOutcome

    override fun toString(): String = if (value is ClosedOutcome) value.toString() else "Value($value)"
}
