package unnamed

import com.bosch.indegoconnect.api.models.ApiErrorResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Single
import retrofit2.Response

/**
 * Turns a Retrofit answer into a ResponseWrapper. Only a 200 carries the body; any other status
 * gives the error key: the endpoint's key, the status key and, for a 500 whose body names a mower
 * error, that error's key. No answer at all gives status 0 and the endpoint's key.
 */
fun <T> Single<Response<T>>.withEndpoint(endpointKey: String): Single<ResponseWrapper<T>> =
    map { response ->
        val status = response.code()
        if (status == ErrorCode.SUCCESS.code) {
            ResponseWrapper(status, responseObject = response.body())
        } else {
            ResponseWrapper<T>(status, endpointKey + ErrorCode.keyOf(status) + mowerErrorKey(response), response.message())
        }
    }.onErrorReturn { ResponseWrapper(0, endpointKey, it.message ?: "") }

private fun mowerErrorKey(response: Response<*>): String {
    if (response.code() != ErrorCode.INTERNAL_SERVER_ERROR.code) return ""
    val error = try {
        Gson().fromJson(response.errorBody()?.string(), ApiErrorResponseBody::class.java)?.error
    } catch (e: JsonParseException) {
        null
    }
    return error?.let { MowerErrorCode.keyOf(it) } ?: ""
}
