/*
 * Ends a pairing check for models other than "R": success reports true through finished, while
 * failure shows an error dialog and never calls finished.
 */
package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.functions.Consumer

internal class PairedResultCallback(
    private val finished: (Boolean) -> Unit,
    private val viewModel: PairingViewModel
) : Consumer<ResponseWrapper<*>> {
    override fun accept(response: ResponseWrapper<*>) {
        if (response.wasSuccessful()) {
            finished.invoke(true)
        } else {
            viewModel.showDialog(viewModel.defaultErrorHandling.fromResponse(response))
        }
    }
}
