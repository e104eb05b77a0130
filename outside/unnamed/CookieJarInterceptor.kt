/*
 * Adds framing, host, connection, encoding, cookie and user agent headers to each outgoing request
 * and sends it down the chain. It then stores the response's cookies in cookieJar, and
 * gzip-decodes the body only when it added the gzip request itself. intercept runs these steps in
 * a fixed order, and cookieHeader only formats the Cookie value.
 */
package unnamed

/**
 * Bridges from application code to network code. First it builds a network request from a user
 * request. Then it proceeds to call the network. Finally it builds an application response from a
 * network response.
 */
class CookieJarInterceptor(
    private val cookieJar: CookieJar
) : HttpInterceptor {

    override fun intercept(
        chain: HttpInterceptor.InterceptorChain
    ): HttpResponse {
        val userRequest = chain.request()
        val requestBuilder = userRequest.newBuilder()

        val body = userRequest.body
        if (body != null) {
            val contentType = body.contentType()
            if (contentType != null) {
                requestBuilder.header("Content-Type", contentType.toString())
            }

            val contentLength = body.contentLength()
            // A length of -1 means unknown, so the body is sent chunked. Only one framing header
            // may be present, so the other is removed.
            if (contentLength != -1L) {
                requestBuilder.header("Content-Length", contentLength.toString())
                requestBuilder.removeHeader("Transfer-Encoding")
            } else {
                requestBuilder.header("Transfer-Encoding", "chunked")
                requestBuilder.removeHeader("Content-Length")
            }
        }

        if (userRequest.header("Host") == null)
            requestBuilder.header("Host", HttpUrlUtils.hostHeader(userRequest.url))

        if (userRequest.header("Connection") == null)
            requestBuilder.header("Connection", "Keep-Alive")

        // Records that this interceptor, not the caller, asked for gzip. Only then is the response
        // decoded here. A caller's own Accept-Encoding or a Range request leaves the response
        // untouched.
        var transparentGzip = false
        if (userRequest.header("Accept-Encoding") == null
            && userRequest.header("Range") == null
        ) {
            transparentGzip = true
            requestBuilder.header("Accept-Encoding", "gzip")
        }

        val cookies = cookieJar.loadForRequest(userRequest.url)

        if (cookies.isNotEmpty())
            requestBuilder.header("Cookie", cookieHeader(cookies))

        if (userRequest.header("User-Agent") == null)
            requestBuilder.header("User-Agent", "okhttp/5.0.0-alpha.10")

        val networkRequest = requestBuilder.build()

        val networkResponse = chain.proceed(networkRequest)

        // Cookies are saved before any body rewriting, keyed by the URL of the request actually
        // sent.
        CookieHeaders.receiveHeaders(cookieJar, networkRequest.url, networkResponse.headers)

        val responseBuilder = networkResponse.newBuilder()
            .request(networkRequest)

        if (transparentGzip
            && "gzip".equals(networkResponse.header("Content-Encoding"), ignoreCase = true)
            && CookieHeaders.promisesBody(networkResponse)) {

            val responseBody = networkResponse.body
            if (responseBody != null) {
                // Decompression happens as the body is read. Content-Encoding and Content-Length
                // describe the compressed bytes, so both are dropped and the new body reports
                // length -1.
                val gzipSource = OkioBuffers.buffer(GzipSource(responseBody.source()))
                val headers = networkResponse.headers.newBuilder()
                    .removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build()

                responseBuilder.headers(headers)

                val contentType = networkResponse.header("Content-Type")
                responseBuilder.body(ResponseBodyImpl(contentType, -1L, gzipSource))
            }
        }

        return responseBuilder.build()
    }

    /**
     * Joins cookies as name=value pairs separated by "; ", so a=1 and b=2 give "a=1; b=2". It is
     * called only for a non-empty list.
     */
    private fun cookieHeader(cookies: List<Cookie>): String = buildString {
        cookies.forEachIndexed { index, cookie ->
            if (index > 0) append("; ")
            append(cookie.name).append('=').append(cookie.value)
        }
    }
}
