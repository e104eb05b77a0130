/*
 * Checks the adapter that turns a Retrofit answer, or its failure, into a wrapper holding the
 * status, the body and an error key. The error key is the endpoint's key followed by a status key,
 * and sometimes by a mower error key. Each test builds a Single by hand and blocks on the adapted
 * result through wrap, so no scheduler is involved. The tests also check that endpoint paths fill
 * their placeholders in order.
 */
package unnamed

import com.bosch.indegoconnect.api.models.TermsDpn
import io.reactivex.Single
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class EndpointAdapterTest {
    private val json = "application/json".toMediaType()

    /**
     * Blocks on the adapted Single. With Single.just or Single.error the value is already there,
     * so this returns at once on the test thread.
     */
    private fun <T> wrap(answer: Single<Response<T>>, endpoint: ApiEndpoint) = answer.withEndpoint(endpoint.key()).blockingGet()

    @Test
    fun endpointPathsTakeTheirArgumentsInOrder() {
        assertEquals("terms", ApiEndpoint.GET_TERMS.path())
        assertEquals("users/u-1", ApiEndpoint.DEL_USERS_USERID.path("u-1"))
        // Arguments fill the placeholders from left to right, so swapping them would put 42 into
        // the first slot and 123456789 into the second.
        assertEquals("alms/123456789/updates/42/approval", ApiEndpoint.PUT_NOTIFICATION_UPDATES.path("123456789", "42"))
    }

    @Test
    fun only200CarriesTheBody() {
        val terms = TermsDpn()
        val ok = wrap(Single.just(Response.success(terms)), ApiEndpoint.GET_TERMS)
        assertTrue(ok.wasSuccessful())
        assertSame(terms, ok.responseObject)
        // A success carries an empty error key, not null, so callers can concatenate or compare it
        // without a null check.
        assertEquals("", ok.errorCode)

        // A 204 is still treated as a failure even though it carries a body. Only 200 counts as
        // success, so the body is dropped and the key combines GET_NEXT_CUTTING with NO_CONTENT.
        val noContent = wrap(Single.just(Response.success(204, TermsDpn())), ApiEndpoint.GET_NEXT_CUTTING)
        assertFalse(noContent.wasSuccessful())
        assertNull(noContent.responseObject)
        assertTrue(isErrorCode(noContent.errorCode, ApiEndpoint.GET_NEXT_CUTTING, ErrorCode.NO_CONTENT))
    }

    @Test
    fun errorStatusesGiveEndpointAndStatusKeys() {
        val conflict = wrap(Single.just(Response.error<Any>(409, "".toResponseBody(json))), ApiEndpoint.PUT_SMART_ENABLED)
        assertEquals(409, conflict.statusCode)
        assertEquals(ApiEndpoint.PUT_SMART_ENABLED.key() + ErrorCode.CONFLICT.key(), conflict.errorCode)

        // A 500 whose body is JSON with an error field gets a third key after the endpoint and
        // status keys. The body "oops" in plain500 cannot be read that way, so only the two keys
        // remain.
        val mowerError = wrap(Single.just(Response.error<Any>(500, """{"error":7}""".toResponseBody(json))), ApiEndpoint.PUT_STATE)
        assertTrue(isMowerErrorCode(mowerError.errorCode, ApiEndpoint.PUT_STATE, ErrorCode.INTERNAL_SERVER_ERROR,
            MowerErrorCode.DOCK_ALREADY_DOCKED))

        val plain500 = wrap(Single.just(Response.error<Any>(500, "oops".toResponseBody(json))), ApiEndpoint.GET_MAP)
        assertEquals(ApiEndpoint.GET_MAP.key() + ErrorCode.INTERNAL_SERVER_ERROR.key(), plain500.errorCode)
    }

    @Test
    fun noConnectionGivesStatusZero() {
        // A transport failure never produces a Response, so the status becomes 0. The key is then
        // just the endpoint's key, with no status key appended.
        val failed = wrap(Single.error<Response<Any>>(IOException("unreachable")), ApiEndpoint.GET_USERS_USERID)
        assertEquals(0, failed.statusCode)
        assertEquals(ApiEndpoint.GET_USERS_USERID.key(), failed.errorCode)
        assertFalse(failed.wasSuccessful())
    }
}
