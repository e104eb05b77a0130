/*
 * Maps an authentication result back onto the earlier status response. On success it rewraps the
 * original response object, otherwise it forwards the failure.
 */
package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.functions.Function

class SetupResultMapper(private val wrapper: ResponseWrapper<*>) : Function<ResponseWrapper<*>, ResponseWrapper<Any?>> {
    override fun apply(setupResponse: ResponseWrapper<*>): ResponseWrapper<Any?> {
        return if (setupResponse.wasSuccessful()) ResponseWrapper.mapSuccess(wrapper.responseObject)
        else ResponseWrapper.mapFailure(setupResponse)
    }
}
