/*
 * Handles the user-fetch response for PairingViewModel: success copies the returned email into
 * viewData, failure shows an error dialog built from the response.
 */
package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.UserResponseBody
import io.reactivex.functions.Consumer

internal class EmailLoadHandler(private val viewModel: PairingViewModel) : Consumer<ResponseWrapper<*>> {
    override fun accept(response: ResponseWrapper<*>) {
        if (response.wasSuccessful()) {
            // Reassigning the same object notifies observers after the email is changed in place.
            viewModel.viewData.value = viewModel.viewData.value.apply {
                this?.email = (response.responseObject as UserResponseBody?)?.email.orEmpty()
            }
        } else {
            viewModel.showDialog(viewModel.defaultErrorHandling.fromResponse(response))
        }
    }
}
