/*
 * Backs an initial setup screen that authenticates through the login flow use case with stored
 * terms and DPN versions, then emits an event on success. It also builds legal page URLs from the
 * current locale's language. setVersions must run before acceptTerms, because acceptTerms reads
 * both lateinit versions and would throw if either is still unset. Results are observed on
 * mainScheduler, so the LiveData value is set on that scheduler.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named

class InitialSetupViewModel @Inject constructor(
    private val loginFlowUseCase: LoginFlowUseCase,
    private val localeHelper: LocaleHelper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val acceptEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    lateinit var acceptTermsVersion: String
    lateinit var acceptDpnVersion: String

    /**
     * Exposes acceptEvents as read-only LiveData, so only this view model can post to it.
     */
    val liveEvents: LiveData<Event<Unit>>
        get() = acceptEvents

    fun acceptTerms() {
        // Kept in disposables so this subscription is disposed with the others.
        disposables.add(
            loginFlowUseCase.authenticate(
                acceptTermsVersion,
                acceptDpnVersion
            ).observeOn(mainScheduler)
                .subscribe(Consumer<ResponseWrapper<*>> { response ->
                    if (response.wasSuccessful()) {
                        // Only a successful response emits; a failed one emits nothing.
                        acceptEvents.value = Event(Unit)
                    }
                })
        )
    }

    fun getLanguageCode(): String {
        // The locale's language code passes through toSupportedLanguage, and both URL builders
        // below insert the result as a path segment.
        return localeHelper.getLocale().language.toSupportedLanguage()
    }

    fun getEulaUrl(): String {
        return "https://legal.example/ptlegalpages/de/ptde/${getLanguageCode()}/smartgardening/eula/"
    }

    fun getPrivacyUrl(): String {
        return "https://legal.example/ptlegalpages/de/ptde/${getLanguageCode()}/smartgardening/privacy/"
    }

    fun setVersions(termsVersion: String, dpnVersion: String) {
        this.acceptTermsVersion = termsVersion
        this.acceptDpnVersion = dpnVersion
    }
}
