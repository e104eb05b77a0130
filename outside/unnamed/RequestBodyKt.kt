/*
 * The extension properties return fixed defaults: length -1, not one-shot and not duplex. The two
 * factories wrap a BufferSource or a slice of a byte array as a request body that writes its
 * content to a sink.
 */
package unnamed

val RequestBody.contentLength: Long
    get() = -1L

val RequestBody.isOneShot: Boolean
    get() = false

val RequestBody.isDuplex: Boolean
    get() = false

fun BufferSource.asRequestBody(contentType: MediaType?): RequestBody =
    object : RequestBody() {
        override fun contentType(): MediaType? = contentType

        override fun contentLength(): Long = size()

        override fun writeTo(sink: BufferSink) {
            sink.writeAll(this@asRequestBody)
        }
    }

fun ByteArray.toRequestBody(
    contentType: MediaType? = null,
    offset: Int = 0,
    byteCount: Int = size
): RequestBody {
    // Rejects an offset or byteCount outside the array before the body is built, so writeTo copies
    // exactly byteCount bytes starting at offset.
    checkOffsetAndCount(size.toLong(), offset.toLong(), byteCount.toLong())
    return object : RequestBody() {
        override fun contentType(): MediaType? = contentType

        override fun contentLength(): Long = byteCount.toLong()

        override fun writeTo(sink: BufferSink) {
            sink.write(this@toRequestBody, offset, byteCount)
        }
    }
}
