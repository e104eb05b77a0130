/*
 * Builds ResponseBody instances from an existing BufferedSource or a byte array, and closes a body
 * by quietly closing its source.
 */
package unnamed

object ResponseBodyFactory {
    @JvmStatic
    fun asResponseBody(source: BufferedSource, mediaType: MediaType?, size: Long): ResponseBody {
        return object : ResponseBody() {
            override fun contentType() = mediaType
            override fun contentLength() = size
            override fun source() = source
        }
    }

    @JvmStatic
    fun closeBody(body: ResponseBody) {
        body.source().closeQuietly()
    }

    @JvmStatic
    fun fromBytes(bytes: ByteArray, mediaType: MediaType?): ResponseBody {
        // The length passed is the array size, so contentLength matches the bytes written.
        return ResponseBody.create(Buffer().write(bytes), mediaType, bytes.size.toLong())
    }
}
