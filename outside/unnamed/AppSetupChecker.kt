package unnamed

import com.bosch.indegoconnect.App
import com.bosch.indegoconnect.repositories.LegalDocumentRepository
import com.bosch.indegoconnect.repositories.LegalDocumentStatus
import javax.inject.Inject

class AppSetupChecker @Inject constructor(
    private val oneIdWrapper: LoginManager,
    private val legalRepository: LegalDocumentRepository,
    private val initialSetupUseCase: LoginFlowUseCase,
    private val preferencesWrapper: PreferencesWrapper
) {
    fun checkSetupState(): tc0<SealedOutcome> {
        // The full check runs only once per process; later calls report the primary outcome.
        val latestProcessId = preferencesWrapper.getInt("process_id")
        if (latestProcessId == App.processId()) return Fc0(SealedOutcome.Primary)
        // Stored before any check runs, so an unauthorized or failed run still counts as done for
        // this process.
        preferencesWrapper.putInt("process_id", App.processId())

        // No token refresh is attempted when the user is not authorized.
        if (!oneIdWrapper.isAuthorized()) return Fc0(SealedOutcome.Secondary)

        return oneIdWrapper.refreshTokens()
            .k { response ->
                if (response.wasSuccessful()) legalRepository.fetchLegalDocumentStatus()
                else Fc0(response)
            }
            .k { response ->
                if (response.wasSuccessful()) {
                    // Any other successful status passes through unchanged and later maps to
                    // Secondary.
                    val noApproval = response.responseObject as? LegalDocumentStatus.NoApproval
                        ?: return@k Fc0(response)

                    initialSetupUseCase.authenticate(noApproval.termsVersion, noApproval.dpnVersion)
                        .m(SetupResultMapper(response))
                } else {
                    Fc0(response)
                }
            }
            .m(StatusMapper)
    }
}
