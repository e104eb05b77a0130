package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Cancellation exception that carries the job it was raised for and records no stack trace.
 *
 * @param message the detail message.
 * @param cause the cause of this cancellation exception.
 */
public class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @JvmField @Transient public val job: Job
) : CancellationException(message) {
    init {
        // The CancellationException constructor used here takes only a message. The cause can be
        // set only once, so it is set here.
        cause?.let { initCause(it) }
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException
                && other.message == message
                && other.job == job
                && other.cause == cause

    override fun fillInStackTrace(): Throwable {
        // No stack is recorded, which saves the cost of capturing one on every cancellation.
        stackTrace = emptyArray()
        return this
    }

    override fun hashCode(): Int =
        ((message?.hashCode() ?: 0) * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    public override fun toString(): String = "${super.toString()}; job=$job"
}
