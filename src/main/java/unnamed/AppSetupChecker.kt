/*
 * Decides once per process which setup outcome to report. The first call stores the process id in
 * preferences. For an authorized user it then refreshes tokens, fetches the legal document status
 * and, when approval is missing, authenticates with the terms and dpn versions. StatusMapper turns
 * the final wrapper into an outcome. A failed step passes its wrapper down unchanged, so it ends
 * as Secondary.
 */
package unnamed

import com.bosch.indegoconnect.App
import com.bosch.indegoconnect.repositories.LegalDocumentRepository
import com.bosch.indegoconnect.repositories.LegalDocumentStatus
import io.reactivex.Single
import javax.inject.Inject

class AppSetupChecker @Inject constructor(
    private val loginManager: LoginManager,
    private val legalRepository: LegalDocumentRepository,
    private val loginFlowUseCase: LoginFlowUseCase,
    private val preferencesWrapper: PreferencesWrapper
) {
    fun checkSetupState(): Single<SealedOutcome> {
        // The full check runs only once per process; later calls report the primary outcome.
        val latestProcessId = preferencesWrapper.getInt("process_id")
        // A repeated call in the same process returns Primary without any network call.
        if (latestProcessId == App.pid) return Single.just(SealedOutcome.Primary)
        // The id is stored before the checks, so a failing chain still marks this process as
        // checked.
        preferencesWrapper.putInt("process_id", App.pid)

        if (!loginManager.isAuthorized()) return Single.just(SealedOutcome.Secondary)

        return loginManager.refreshTokens()
            .flatMap { response ->
                if (response.wasSuccessful()) legalRepository.fetchLegalDocumentStatus()
                else Single.just(response)
            }
            .flatMap { response ->
                if (response.wasSuccessful()) {
                    // A successful status other than NoApproval passes on as is, and StatusMapper
                    // maps it to Secondary.
                    val noApproval = response.responseObject as? LegalDocumentStatus.NoApproval
                        ?: return@flatMap Single.just(response)

                    // On success SetupResultMapper puts the NoApproval status back, so
                    // StatusMapper yields Primary.
                    loginFlowUseCase.authenticate(noApproval.termsVersion, noApproval.dpnVersion)
                        .map(SetupResultMapper(response))
                } else {
                    Single.just(response)
                }
            }
            .map(StatusMapper)
    }
}
