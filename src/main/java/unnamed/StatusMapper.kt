/*
 * Reduces a response wrapper to a setup outcome. Only a successful response holding a NoApproval
 * status gives Primary, and every other case gives Secondary.
 */
package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.functions.Function
import com.bosch.indegoconnect.repositories.LegalDocumentStatus

object StatusMapper : Function<ResponseWrapper<*>, SealedOutcome> {
    override fun apply(wrapper: ResponseWrapper<*>): SealedOutcome {
        return if (wrapper.wasSuccessful()) {
            if (wrapper.responseObject is LegalDocumentStatus.NoApproval) SealedOutcome.Primary
            else SealedOutcome.Secondary
        } else {
            SealedOutcome.Secondary
        }
    }
}
