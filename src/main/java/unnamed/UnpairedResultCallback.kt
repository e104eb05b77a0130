/*
 * Ends a pairing check for model "R": success reports false through finished, while failure shows
 * an error dialog built from the response.
 */
package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.functions.Consumer

internal class UnpairedResultCallback(
    private val finished: (Boolean) -> Unit,
    private val viewModel: PairingViewModel
) : Consumer<ResponseWrapper<*>> {
    override fun accept(response: ResponseWrapper<*>) {
        if (response.wasSuccessful()) {
            finished.invoke(false)
        } else {
            viewModel.showDialog(viewModel.defaultErrorHandling.fromResponse(response))
        }
    }
}
