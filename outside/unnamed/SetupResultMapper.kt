package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper

/**
 * On success, returns the earlier status object rather than the setup result.
 */
class SetupResultMapper(private val wrapper: ResponseWrapper) : OC<ResponseWrapper, ResponseWrapper> {
    override fun apply(setupResponse: ResponseWrapper): ResponseWrapper {
        return if (setupResponse.wasSuccessful()) ResponseWrapper.mapSuccess(wrapper.responseObject)
        else ResponseWrapper.mapFailure(wrapper)
    }
}
