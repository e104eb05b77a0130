package unnamed

/**
 * HTTP statuses the app tells apart. [key] is the status part of an error key.
 */
enum class ErrorCode(val code: Int) {
    SUCCESS(200),
    ACCEPTED(202),
    NO_CONTENT(204),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    INTERNAL_SERVER_ERROR(500),
    NOT_IMPLEMENTED(501),
    GATEWAY_TIMEOUT(504);

    fun key(): String = keyOf(code)

    companion object {
        fun keyOf(status: Int): String = "_$status"
    }
}
