/*
 * Collects writes in the buffer field and hands them to the wrapped sink. Each appending override
 * checks closed, forwards to the same method on buffer, then calls O, which passes buffer to
 * sink.j0 whenever buffer.k() is positive. flush and close pass buffer.e1() bytes instead, and
 * then flush or close sink.
 */
package unnamed

import java.nio.ByteBuffer

internal class RealBufferedSink(
        @JvmField val sink: Sc0
) : P9 {
    /**
     * f() returns this with no closed check, so writes made straight into it skip both the check
     * and the O call.
     */
    @JvmField val buffer: L9 = L9()

    /**
     * Set only at the end of close, even when emptying or closing sink threw, so a failed close is
     * never retried.
     */
    @JvmField var closed: Boolean = false

    override fun k0(byteString: ja): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.k0(byteString)
        return O()
    }

    override fun G0(source: ByteArray): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.G0(source)
        return O()
    }

    override fun h0(source: ByteArray, offset: Int, byteCount: Int): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.h0(source, offset, byteCount)
        return O()
    }

    override fun j0(source: L9, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        buffer.j0(source, byteCount)
        O()
    }

    override fun write(source: ByteBuffer): Int {
        if (closed) throw IllegalStateException("closed")
        // The count comes from the buffer's own write, before O hands anything to sink.
        val result = buffer.write(source)
        O()
        return result
    }

    override fun b0(string: String): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.b0(string)
        return O()
    }

    override fun B(i: Int): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.B(i)
        return O()
    }

    override fun E(i: Int): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.E(i)
        return O()
    }

    override fun I(i: Int): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.I(i)
        return O()
    }

    override fun S0(v: Long): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.S0(v)
        return O()
    }

    override fun l0(v: Long): P9 {
        if (closed) throw IllegalStateException("closed")
        buffer.l0(v)
        return O()
    }

    /**
     * Throws after close like the other writers; when the count is zero or negative, nothing
     * reaches sink and only this is returned.
     */
    override fun O(): P9 {
        if (closed) throw IllegalStateException("closed")
        val byteCount = buffer.k()
        if (byteCount > 0L) sink.j0(buffer, byteCount)
        return this
    }

    override fun f(): L9 {
        return buffer
    }

    override fun isOpen(): Boolean {
        return !closed
    }

    override fun flush() {
        if (closed) throw IllegalStateException("closed")
        // sink.flush() runs even when nothing was handed over here.
        if (buffer.e1() > 0L) {
            sink.j0(buffer, buffer.e1())
        }
        sink.flush()
    }

    override fun close() {
        // A second close returns without touching sink and throws nothing.
        if (closed) return
        // Only the first failure is kept, so sink.close() still runs after a failed hand-over, and
        // a close error is dropped if one was already caught.
        var thrown: Throwable? = null
        try {
            if (buffer.e1() > 0L) {
                sink.j0(buffer, buffer.e1())
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        closed = true
        if (thrown != null) throw thrown
    }

    override fun h(): xk0 {
        return sink.h()
    }

    override fun toString(): String {
        return "buffer($sink)"
    }
}
