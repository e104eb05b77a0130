/*
 * Adapts an OutputStream to the Sink interface: write moves byteCount bytes from the front of the
 * source buffer's segment chain into the stream, one segment at a time. flush, close and timeout
 * pass straight through.
 */
package unnamed

import java.io.OutputStream

internal class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout,
) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        // The count is checked against source.size before the loop, so head is non-null on every
        // pass.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy

            // A drained segment is unlinked from the buffer head and then handed to recycle.
            if (head.pos == head.limit) {
                source.head = head.pop()
                recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "sink($out)"
}
