/*
 * Runs the sign-in and legal-approval step. It gets a sign-in intent from loginManager and handles
 * the authorization result. A successful result is exchanged for a token, and then the
 * legal-document status is fetched. A NoApproval status goes to submitApproval, while any other
 * status is posted through closeEvent. Errors appear through showDialog, and each handled outcome
 * ends with loadingState set to true. Subscriptions are kept in disposables and observed on
 * mainScheduler, so the LiveData setters run there.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.repositories.LegalDocumentRepository
import com.bosch.indegoconnect.repositories.LegalDocumentStatus
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class LegalApprovalViewModel @Inject constructor(
    private val legalRepository: LegalDocumentRepository,
    private val loginManager: LoginManager,
    private val defaultErrorHandling: ErrorHandling,
    private val networkConnectivity: NetworkConnectivity,
    private val loginFlowUseCase: LoginFlowUseCase,
    private val localeHelper: LocaleHelper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(
    mainScheduler,
    firebaseAnalyticsWrapper
) {

    val loadingLiveData: LiveData<Boolean>
        get() = loadingState

    /**
     * Starts as true. loadIntent sets it to false, and the result handlers set it back to true.
     */
    private val loadingState = MutableLiveData<Boolean>(true)

    val approvalLiveData: LiveData<Event<Unit>>
        get() = approvalEvent

    private val approvalEvent = MutableLiveData<Event<Unit>>()

    val intentLiveData: LiveData<Intent?>
        get() = intentEvent

    private val intentEvent = MutableLiveData<Intent?>(null)

    val closeLiveData: LiveData<Event<LegalDocumentStatus>>
        get() = closeEvent

    private val closeEvent = MutableLiveData<Event<LegalDocumentStatus>>()

    /**
     * Read again on each access, so the URL getters follow the current locale after it passes
     * through toSupportedLanguage.
     */
    private val languageCode: String
        get() {
            val locale = localeHelper.locale
            return locale.getLanguage().toSupportedLanguage()
        }

    fun onStart() {
    }

    /**
     * Each Intent emitted by the sign-in flow is handed to onIntent on mainScheduler through
     * IntentConsumer.
     */
    fun loadIntent(onIntent: (Intent) -> Unit) {
        loadingState.value = false
        disposables.add(
            loginManager
                .getSignInIntentFlow()
                .observeOn(mainScheduler)
                .subscribe(IntentConsumer(onIntent))
        )
    }

    /**
     * Adapts a Kotlin lambda to the RxJava Consumer interface that subscribe expects.
     */
    class IntentConsumer(val onIntent: (Intent) -> Unit) : Consumer<Intent> {

        fun handleIntent(intent: Intent) {
            onIntent(intent)
        }

        override fun accept(t: Intent) {
            handleIntent(t)
        }
    }

    /**
     * Authorization state is updated before branching on whether a response is present.
     */
    fun handleAuthResponse(response: AuthorizationResponse?, ex: AuthorizationException?) {
        loginManager.updateAuthorization(response, ex)
        response?.let {
            disposables.add(loginManager.createTokenExchangeSingle(it)
                .flatMap { response ->
                    return@flatMap if (response.wasSuccessful()) {
                        // The status is fetched only after a successful token exchange. A failed
                        // exchange passes through unchanged, so one subscriber handles both cases.
                        legalRepository.fetchLegalDocumentStatus()
                    } else {
                        Single.just(response)
                    }
                }
                .observeOn(mainScheduler)
                .subscribe(Consumer<ResponseWrapper<*>> { tokenResponse ->
                    if (tokenResponse.wasSuccessful()) {
                        val legalResponse = tokenResponse.responseObject
                        if (legalResponse is LegalDocumentStatus.NoApproval) {
                            submitApproval(legalResponse)
                        } else {
                            // A successful response that is not NoApproval must hold a
                            // LegalDocumentStatus, or this cast throws.
                            postLegalStatus(legalResponse as LegalDocumentStatus)
                            loadingState.setValue(true)
                        }
                    } else {
                        showDialog(defaultErrorHandling.fromErrorDetails(tokenResponse))
                        loadingState.setValue(true)
                    }
                }))
        } ?: run {
            loginManager.updateAuthorization(null, ex)
            // Keeps the text before the first colon. For example, "User cancelled flow: details"
            // becomes "User cancelled flow", which is ignored. A null description gives null,
            // which is not in the set, so a dialog is still shown.
            val errorValue = ex?.errorDescription?.split(":")?.get(0)
            val isIgnoredError = errorValue in setOf("User cancelled flow", "AADB2C90091", "AADB2C90273")
            if (!isIgnoredError) {
                // Only the text before the first period is decoded and shown.
                val decodedError = ex?.errorDescription?.split(".")?.get(0).decodeUnicodeEscapes()
                showDialog(defaultErrorHandling.buildResult(decodedError))
            }
            loadingState.setValue(true)
        }
    }

    /**
     * Sends the terms and dpn versions from the status. Success emits a single approvalEvent;
     * failure shows a dialog. Both end loading.
     */
    fun submitApproval(legalStatus: LegalDocumentStatus.NoApproval) {
        disposables.add(
            loginFlowUseCase
                .authenticate(legalStatus.termsVersion, legalStatus.dpnVersion)
                .observeOn(mainScheduler)
                .subscribe(Consumer<ResponseWrapper<*>> { response ->
                    if (response.wasSuccessful()) {
                        approvalEvent.setValue(Event(Unit))
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                    loadingState.setValue(true)
                })
        )
    }

    fun postLegalStatus(status: LegalDocumentStatus) {
        closeEvent.setValue(
            Event(status)
        )
    }

    fun getImprintUrl(): String {
        // Uses the online URL only when connectionState holds exactly true. Null or false falls
        // back to the bundled asset, for example imprint_de.html when languageCode is de.
        return if (networkConnectivity.connectionState().value == true) {
            LegalUrls.imprintUrl(languageCode)
        } else {
            "file:///android_asset/html/imprint/imprint_$languageCode.html"
        }
    }

    fun getPrivacyUrl(): String {
        // Uses the same online or offline choice as getImprintUrl, with the privacy policy asset
        // as the fallback.
        return if (networkConnectivity.connectionState().value == true) {
            LegalUrls.privacyUrl(languageCode)
        } else {
            "file:///android_asset/html/privacypolicy/privacypolicy_${languageCode}.html"
        }
    }

    fun getTermsUrl(): String {
        // Uses the same online or offline choice, with the bundled eula asset as the offline
        // fallback.
        return if (networkConnectivity.connectionState().value == true) {
            LegalUrls.eulaUrl(languageCode)
        } else {
            "file:///android_asset/html/terms_conditions/eula_$languageCode.html"
        }
    }
}
